// Stand-in for a Compose call.
package unnamed;

public final class Actions {
    public static Object[] handed;

    public static void perform(TargetHandle target, long timestamp, float scale, int splitCount, float speed, CallContext context, String text) {
        handed = new Object[] {target, timestamp, scale, splitCount, speed, context, text};
    }
}
