// A list of entries being built.
package unnamed;

import java.util.ArrayList;

public final class MutableEntryList extends ArrayList {}
