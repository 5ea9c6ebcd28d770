// Stand-in for the edge-to-edge helper: content draws behind the system bars and the host keeps it inside their insets.
package unnamed;

import android.app.Activity;

public final class EdgeToEdgeHelper {
    public static void enable(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
