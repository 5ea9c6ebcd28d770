// State of the denial log.
package unnamed;

import java.util.List;

/**
 * Immutable snapshot that DenialLogStore replaces whole on every change.
 */
public final class DenialSettings {
    public final boolean enabled;
    public final boolean collecting;
    public final boolean reserved;
    /**
     * Holds DenialEntry objects; the screens cast each element.
     */
    public final List entries;
    /**
     * Null when there is nothing to show; both screens print it only when non-null.
     */
    public final String error;

    public DenialSettings(boolean enabled, boolean collecting, boolean reserved, List entries, String error) {
        this.enabled = enabled;
        this.collecting = collecting;
        this.reserved = reserved;
        this.entries = entries;
        this.error = error;
    }
}
