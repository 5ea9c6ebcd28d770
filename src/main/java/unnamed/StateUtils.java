// Helpers for state, entry lists and the app's store.
package unnamed;

import io.github.garladex.oplusstreamvolumebypass.App;

import java.util.List;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StateUtils {
    public static MutableStateHolder wrapNullableValue(Object value) {
        return new MutableStateHolder(StateFlowKt.MutableStateFlow(value));
    }

    public static MutableEntryList newMutableList() {
        return new MutableEntryList();
    }

    /**
     * Returns the same list, not a copy, so later additions to the builder show through.
     */
    public static List buildList(MutableEntryList list) {
        return list;
    }

    /**
     * Throws IllegalStateException while App.store is null, so the screens and the collector must
     * run only after the app has set it.
     */
    public static DenialLogStore requireStore() {
        DenialLogStore store = App.store;
        if (store == null) {
            throw new IllegalStateException("App.store is not set");
        }
        return store;
    }
}
