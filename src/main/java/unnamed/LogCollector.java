// The log collector coroutine.
package unnamed;

import io.github.garladex.oplusstreamvolumebypass.R;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogService;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Marks the store collecting, then reads logcat, merges the denials and waits about five seconds,
 * repeating until the scope is cancelled or a read fails.
 */
public final class LogCollector implements Function2 {
    public final DenialLogService service;

    public LogCollector(DenialLogService service, Continuation continuation, int arity) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutine = (CoroutineScope) scope;
        StateUtils.requireStore().setCollecting(true);
        while (CoroutineScopeKt.isActive(coroutine)) {
            ArrayList entries = service.readLogcat();
            // A null read counts as failure: the service gets the root failure text and the loop
            // ends.
            if (entries == null) {
                service.fail(service.getString(R.string.denial_log_root_failed));
                break;
            }
            StateUtils.requireStore().merge(entries);
            // Fifty parks of 100 ms make up the five-second wait, so cancellation is noticed
            // within about 100 ms although the thread blocks rather than suspends.
            for (int i = 0; i < 50 && CoroutineScopeKt.isActive(coroutine); i++) {
                LockSupport.parkNanos(100000000L);
            }
        }
        return UnitResult.INSTANCE;
    }
}
