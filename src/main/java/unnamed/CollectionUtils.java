// Kotlin collection helpers used when restoring entries.
package unnamed;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    /**
     * Returns a new list in comparator order; Kotlin's sortedWith is stable, so entries with equal
     * timestamps keep their iteration order.
     */
    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
