// The IO dispatcher that the service's collector runs on.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoScheduler {
    public static final CoroutineDispatcher instance = Dispatchers.getIO();
}
