// Stand-in for the Xposed library's death watcher: tells the listener that its service died.
package unnamed;

import android.os.IBinder;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public BoundService service;

    public DeathWatcher(int arity) {}

    @Override
    public final void binderDied() {
        synchronized (ServiceHelper.pending) {
            ServiceHelper.pending.remove(service);
            if (ServiceHelper.listener != null) {
                ServiceHelper.listener.onServiceDied(service);
            }
        }
    }
}
