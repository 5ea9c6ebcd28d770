// The denial log screen.
package unnamed;

import io.github.garladex.oplusstreamvolumebypass.R;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogActivity;

/**
 * Builds the log screen: a collecting or stopped line, any error, an empty notice when the list is
 * empty, then one line per entry in list order.
 */
public final class ActivityContent implements BiAction {
    public DenialLogActivity activity;

    /**
     * The argument is not read; activity must be assigned before apply, since every string lookup
     * goes through it.
     */
    public ActivityContent(int arity) {}

    @Override
    public final Object apply(Object p1, Object p2) {
        CallContext c = (CallContext) p1;
        DenialSettings settings = (DenialSettings) c.follow(StateUtils.requireStore().stateView.flow);
        c.text(activity.getString(settings.collecting ? R.string.denial_log_collecting : R.string.denial_log_stopped));
        if (settings.error != null) {
            c.text(settings.error);
        }
        if (settings.entries.isEmpty()) {
            c.text(activity.getString(R.string.denial_log_empty));
        }
        for (Object item : settings.entries) {
            DenialEntry e = (DenialEntry) item;
            // The entry format takes type, key, package, pid and timestamp in that order; package
            // and pid may be null.
            c.text(activity.getString(R.string.denial_log_entry, e.type, e.key, e.packageName, e.pid, e.timestamp));
        }
        return UnitResult.INSTANCE;
    }
}
