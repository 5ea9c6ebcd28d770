// The denial log store.
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;

/**
 * Every change takes the lock, reads the current DenialSettings, builds a new one with one field
 * replaced and publishes it on the flow, so readers see whole values.
 */
public final class DenialLogStore {
    public SharedPreferences prefs;
    public File file;
    public Object lock;
    public MutableStateHolder state;
    public StateView stateView;

    /**
     * The fields are assigned after construction; the argument is not read.
     */
    public DenialLogStore(int arity) {}

    public final void setEnabled(boolean enabled) {
        // Of the setters only this one writes preferences, asynchronously through apply;
        // collecting and error live only in memory.
        prefs.edit().putBoolean("enabled", enabled).apply();
        // The lock keeps each read-modify-write atomic; without it two setters could copy the same
        // old value and one change would be lost.
        synchronized (lock) {
            DenialSettings s = (DenialSettings) state.observable.getValue();
            state.observable.setValue(new DenialSettings(enabled, s.collecting, s.reserved, s.entries, s.error));
        }
    }

    public final void setCollecting(boolean collecting) {
        synchronized (lock) {
            DenialSettings s = (DenialSettings) state.observable.getValue();
            state.observable.setValue(new DenialSettings(s.enabled, collecting, s.reserved, s.entries, s.error));
        }
    }

    public final void setError(String error) {
        synchronized (lock) {
            DenialSettings s = (DenialSettings) state.observable.getValue();
            state.observable.setValue(new DenialSettings(s.enabled, s.collecting, s.reserved, s.entries, error));
        }
    }

    // Adds the collected entries that are not kept yet, sorts them newest first and saves them in the form App.onCreate reads.
    public final void merge(List collected) {
        synchronized (lock) {
            DenialSettings s = (DenialSettings) state.observable.getValue();
            // Starting from the kept entries keeps their first occurrence; addAll skips any
            // collected entry equal to a kept one, so merging [a] into kept [b, a] changes
            // nothing.
            LinkedHashSet all = new LinkedHashSet(s.entries);
            all.addAll(collected);
            // Newest first: timestamps 1 and 2 come out as 2, then 1.
            List entries = CollectionUtils.sortedWith(all, new EntryComparator(8));
            ArrayList rows = new ArrayList();
            for (Object item : entries) {
                DenialEntry entry = (DenialEntry) item;
                LinkedHashMap row = new LinkedHashMap();
                row.put("type", entry.type.name());
                row.put("key", entry.key);
                row.put("package", entry.packageName);
                row.put("pid", entry.pid);
                row.put("timestamp", entry.timestamp);
                rows.add(row);
            }
            // The file is rewritten whole on each merge, inside the lock and before the state is
            // published, so if writing throws the state is left unchanged.
            FilesKt.writeText(file, new JSONArray(rows).toString(), Charsets.UTF_8);
            state.observable.setValue(new DenialSettings(s.enabled, s.collecting, s.reserved, entries, s.error));
        }
    }
}
