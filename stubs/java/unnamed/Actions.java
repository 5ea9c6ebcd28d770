// Stand-in for the Compose call that Dispatcher forwards to: keeps what it is handed.
package unnamed;

public final class Actions {
    public static Object[] handed;

    public static void perform(TargetHandle target, long timestamp, float scale, int splitCount, float speed, CallContext context, String text) {
        handed = new Object[] {target, timestamp, scale, splitCount, speed, context, text};
    }
}
