// Creates and cancels service scopes.
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeFactory {
    public static ServiceScope create(CoroutineContext context) {
        return new ServiceScope(context);
    }

    /**
     * Cancels the Job in the scope's context; kotlinx throws IllegalStateException when the
     * context holds no Job, so the scope must be created with one such as RootJob.
     */
    public static void cancel(ServiceScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
