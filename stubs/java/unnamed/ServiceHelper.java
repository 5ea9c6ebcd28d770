// Stand-in for the Xposed service library.
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;

public final class ServiceHelper {
    public static final HashSet pending = new HashSet();
    public static ServiceListener listener;

    public static void deliver(IBinder binder) throws RemoteException {
        BoundService service = new BoundService(new BinderHolder(binder));
        synchronized (pending) {
            if (listener == null) {
                pending.add(service);
                return;
            }
            DeathWatcher watcher = new DeathWatcher(0);
            watcher.service = service;
            binder.linkToDeath(watcher, 0);
            listener.onServiceBind(service);
        }
    }
}
