// Stand-in for the Compose host on plain views.
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ComposeHost {
    public static void setComposeContent(BaseActivity activity, BiAction content) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        ScrollView root = new ScrollView(activity);
        root.setFitsSystemWindows(true);
        root.addView(column);
        CallContext context = new CallContext(activity, column);
        // Each change rebuilds every view; Compose recomposes only the readers of changed state.
        context.recompose = () -> {
            column.removeAllViews();
            content.apply(context, 0);
        };
        context.recompose.run();
        activity.setContentView(root);
    }
}
