// Observable value backed by a kotlinx MutableStateFlow.
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MutableStateHolder {
    public final MutableStateFlow observable;

    public MutableStateHolder(MutableStateFlow observable) {
        this.observable = observable;
    }

    /**
     * Sets update only when the current value equals expect, since StateFlow compares by equals;
     * the test uses this to reset the service state to null.
     */
    public final boolean compareAndSet(Object expect, Object update) {
        return observable.compareAndSet(expect, update);
    }
}
