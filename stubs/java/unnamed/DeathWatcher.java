// Stand-in for the Xposed death watcher.
package unnamed;

import android.os.IBinder;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public BoundService service;

    public DeathWatcher(int arity) {}

    @Override
    public final void binderDied() {
        synchronized (ServiceHelper.pending) {
            ServiceHelper.pending.remove(service);
            ServiceHelper.listener.onServiceDied(service);
        }
    }
}
