// Stand-in for a Compose handle.
package unnamed;

public final class TargetHandle {}
