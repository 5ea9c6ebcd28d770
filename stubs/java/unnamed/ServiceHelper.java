// Stand-in for the Xposed service library: the framework's binder delivery waits in pending until a listener is set.
package unnamed;

import android.os.IBinder;
import android.util.Log;

import java.util.HashSet;

public final class ServiceHelper {
    public static final HashSet pending = new HashSet();
    public static ServiceListener listener;

    public static void deliver(IBinder binder) {
        BoundService service = new BoundService(new BinderHolder(binder));
        synchronized (pending) {
            if (listener == null) {
                pending.add(service);
                return;
            }
            try {
                DeathWatcher watcher = new DeathWatcher(0);
                watcher.service = service;
                binder.linkToDeath(watcher, 0);
                listener.onServiceBind(service);
            } catch (Throwable t) {
                Log.e("XposedServiceHelper", "deliver", t);
            }
        }
    }
}
