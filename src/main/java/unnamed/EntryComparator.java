// Orders entries newest first.
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public EntryComparator(int arity) {}

    @Override
    public final int compare(Object first, Object second) {
        // Comparing second against first sorts descending, so timestamp 2 comes before 1;
        // Long.compare avoids subtraction overflow.
        return Long.compare(((DenialEntry) second).timestamp, ((DenialEntry) first).timestamp);
    }
}
