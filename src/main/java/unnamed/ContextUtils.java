// Joins two coroutine context elements.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextUtils {
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
