// The reader whose lines Sequences.once iterates.
package unnamed;

import java.io.BufferedReader;

public final class LineSource {
    public BufferedReader reader;

    public LineSource(int arity) {}
}
