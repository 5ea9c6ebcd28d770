// Parses "MM-DD HH:MM:SS.mmm  PID  TID L TAG: message" (logcat -v threadtime) into a DenialEntry when TAG is
// AudioManagerExtImpl or AudioServiceExtImpl and the message says deny or denied: key is its first word,
// package its pkg= or package= value, pid its pid= value (else the line's PID on the manager tag), time this year's.
package unnamed;

import java.time.LocalDateTime;
import java.time.Year;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogParser {
    static final Pattern LINE = Pattern.compile(
            "(\\d\\d-\\d\\d) (\\d\\d:\\d\\d:\\d\\d\\.\\d{3})\\s+(\\d+)\\s+\\d+ [VDIWEFA] (AudioManagerExtImpl|AudioServiceExtImpl)\\s*: (.*(?i:deny|denied).*)");
    static final Pattern PACKAGE = Pattern.compile("\\b(?:pkg|package)=([^\\s,;]+)");
    static final Pattern PID = Pattern.compile("\\bpid=(\\d+)");

    public static DenialEntry parse(String line) {
        Matcher m = LINE.matcher(line);
        if (!m.matches()) {
            return null;
        }
        String message = m.group(5).trim();
        LogType type = m.group(4).equals("AudioManagerExtImpl") ? LogType.MANAGER : LogType.SERVICE;
        String key = message.split(":?\\s+", 2)[0];
        Matcher pkg = PACKAGE.matcher(message);
        Matcher pid = PID.matcher(message);
        Integer processId = pid.find() ? Integer.valueOf(pid.group(1)) : type == LogType.MANAGER ? Integer.valueOf(m.group(3)) : null;
        long timestamp = LocalDateTime.parse(Year.now() + "-" + m.group(1) + "T" + m.group(2)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new DenialEntry(key, pkg.find() ? pkg.group(1) : null, processId, type, timestamp);
    }
}
