// Stand-in for a Compose lambda wrapper: runs its block.
package unnamed;

public final class ComposableContent implements BiAction {
    public final Object block;

    public ComposableContent(int key, boolean tracked, Object block) {
        this.block = block;
    }

    @Override
    public final Object apply(Object p1, Object p2) {
        return ((BiAction) block).apply(p1, p2);
    }
}
