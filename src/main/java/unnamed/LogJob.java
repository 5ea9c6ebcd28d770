// Handle of the collector coroutine.
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class LogJob implements JobHandle {
    public final Job job;

    public LogJob(Job job) {
        this.job = job;
    }

    @Override
    public final void cancel(Object cause) {
        // The cause is cast to CancellationException, so any other non-null type throws
        // ClassCastException; null cancels with a default cause.
        job.cancel((CancellationException) cause);
    }

    @Override
    public final boolean isActive() {
        return job.isActive();
    }
}
