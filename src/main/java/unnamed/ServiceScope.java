// Coroutine scope of DenialLogService.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A plain scope over the given context; ScopeFactory.cancel needs that context to contain a Job.
 */
public final class ServiceScope implements CoroutineScope {
    public final CoroutineContext context;

    public ServiceScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }
}
