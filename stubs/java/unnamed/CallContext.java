// Stand-in for the Compose composer.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashSet;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

public final class CallContext {
    public final BaseActivity activity;
    public final LinearLayout column;
    public Runnable recompose;
    final HashSet followed = new HashSet();
    final Handler handler = new Handler(Looper.getMainLooper());

    public CallContext(BaseActivity activity, LinearLayout column) {
        this.activity = activity;
        this.column = column;
    }

    public Object follow(StateFlow flow) {
        if (followed.add(flow)) {
            BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                    flow.collect((value, next) -> {
                        // Any new value redraws the whole screen in this stub, unlike Compose,
                        // which recomposes only the parts that read the changed state.
                        handler.post(recompose);
                        return Unit.INSTANCE;
                    }, (Continuation) continuation));
        }
        return flow.getValue();
    }

    TextView add(TextView view, String text) {
        view.setText(text);
        column.addView(view);
        return view;
    }

    public void text(String text) {
        add(new TextView(activity), text);
    }

    public void toggle(String label, boolean checked, Consumer<Boolean> onChange) {
        Switch view = (Switch) add(new Switch(activity), label);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, on) -> onChange.accept(on));
    }

    public void button(String label, Runnable onClick) {
        add(new Button(activity), label).setOnClickListener(v -> onClick.run());
    }
}
