// Lines of a reader, iterated once.
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * Iteration goes to the wrapped sequence; one made by Sequences.once throws IllegalStateException
 * when iterated a second time.
 */
public final class LineSequence implements Sequence {
    public final Sequence lines;

    public LineSequence(Sequence lines) {
        this.lines = lines;
    }

    @Override
    public final Iterator iterator() {
        return lines.iterator();
    }
}
