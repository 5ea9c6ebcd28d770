// Stand-in for the Compose handle that a Dispatcher targets.
package unnamed;

public final class TargetHandle {}
