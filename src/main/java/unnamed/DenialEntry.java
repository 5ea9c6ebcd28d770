// One denial from the log; equal entries are kept once.
package unnamed;

import java.util.Objects;

/**
 * Equality compares all five fields: key with equals, so key must be non-null; package and pid
 * with Objects.equals. A log line read again parses to an equal entry with the same hash, which
 * lets merge keep it once.
 */
public final class DenialEntry {
    public final String key;
    public final String packageName;
    public final Integer pid;
    public final LogType type;
    public final long timestamp;

    public DenialEntry(String key, String packageName, Integer pid, LogType type, long timestamp) {
        this.key = key;
        this.packageName = packageName;
        this.pid = pid;
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DenialEntry)) {
            return false;
        }
        DenialEntry entry = (DenialEntry) other;
        return key.equals(entry.key) && Objects.equals(packageName, entry.packageName) && Objects.equals(pid, entry.pid)
                && type == entry.type && timestamp == entry.timestamp;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, packageName, pid, type, timestamp);
    }
}
