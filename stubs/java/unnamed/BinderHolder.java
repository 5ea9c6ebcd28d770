// Stand-in for the Xposed library's binder wrapper.
package unnamed;

import android.os.IBinder;

public final class BinderHolder {
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }
}
