// A reader's lines, iterated once.
package unnamed;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;

public final class Sequences {
    public static LineSequence once(LineSource source) {
        // constrainOnce lets the lines be iterated only one time; a second pass throws instead of
        // re-reading a drained reader.
        return new LineSequence(SequencesKt.constrainOnce(TextStreamsKt.lineSequence(source.reader)));
    }
}
