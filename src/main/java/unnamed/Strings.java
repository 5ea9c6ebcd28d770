// String helpers; get gives the id as text.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Strings {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String get(int id) {
        return String.valueOf(id);
    }
}
