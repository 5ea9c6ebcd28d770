/*
 * Forwards its public fields to Actions.perform when applied, casting the first argument to
 * CallContext and ignoring the second.
 */
package unnamed;

public final class Dispatcher implements BiAction {
    public TargetHandle target;
    public long timestamp;
    public float scale, speed;
    public int splitCount;

    @Override
    public final Object apply(Object p1, Object p2) {
        Actions.perform(target, timestamp, scale, splitCount, speed, (CallContext) p1, Strings.get(391));
        return UnitResult.INSTANCE;
    }
}
