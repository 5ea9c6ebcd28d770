// Stand-in for the edge-to-edge helper.
package unnamed;

import android.app.Activity;

public final class EdgeToEdgeHelper {
    public static void enable(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
