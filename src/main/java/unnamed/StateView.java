// Read-only view of a MutableStateHolder.
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class StateView {
    public final StateFlow flow;

    public StateView(MutableStateHolder holder) {
        // asStateFlow gives a read-only view of the same flow, so every value set through the
        // holder appears here.
        flow = FlowKt.asStateFlow(holder.observable);
    }
}
