// String helpers; get gives a hidden string's id as text, with no table behind it.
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
