// The main screen.
package unnamed;

import android.content.Intent;

import io.github.garladex.oplusstreamvolumebypass.App;
import io.github.garladex.oplusstreamvolumebypass.R;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogActivity;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogService;

/**
 * Builds the main screen: whether the module is active, a switch that starts or stops the denial
 * log service, any store error, and a button opening the log screen.
 */
public final class MainContent implements BiAction {
    public static final MainContent main = new MainContent();

    @Override
    public final Object apply(Object p1, Object p2) {
        CallContext c = (CallContext) p1;
        BaseActivity activity = c.activity;
        DenialLogStore store = StateUtils.requireStore();
        DenialSettings settings = (DenialSettings) c.follow(store.stateView.flow);
        // The module counts as active exactly when the xposed service state holds a non-null
        // value.
        c.text(activity.getString(c.follow(App.xposedServiceState.flow) != null ? R.string.module_active : R.string.module_inactive));
        // Switching on clears the last error and sets enabled before starting the foreground
        // service; switching off stores enabled=false and sends the service a stop action through
        // startService instead of calling stopService.
        c.toggle(activity.getString(R.string.denial_log), settings.enabled, on -> {
            Intent intent = new Intent(activity, DenialLogService.class);
            if (on) {
                store.setError(null);
                store.setEnabled(true);
                activity.startForegroundService(intent);
            } else {
                store.setEnabled(false);
                activity.startService(intent.setAction("io.github.garladex.oplusstreamvolumebypass.action.STOP_DENIAL_LOG"));
            }
        });
        if (settings.error != null) {
            c.text(settings.error);
        }
        c.button(activity.getString(R.string.denial_log_open), () -> activity.startActivity(new Intent(activity, DenialLogActivity.class)));
        return UnitResult.INSTANCE;
    }
}
