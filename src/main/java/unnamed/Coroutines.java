// Launches a coroutine; mask bit 1: default context.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class Coroutines {
    /**
     * Bit 1 of mask swaps the given context for the empty one, so the coroutine runs in the
     * scope's own context; the job starts at once and is wrapped in a LogJob.
     */
    public static LogJob launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return new LogJob(BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block));
    }
}
