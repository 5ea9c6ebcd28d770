// Reads a whole reader into a string.
package unnamed;

import java.io.Reader;
import kotlin.io.TextStreamsKt;

public final class TextUtils {
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
