// Stand-in for the Xposed library's service object.
package unnamed;

public final class BoundService {
    public final Object raw;

    public BoundService(Object raw) {
        this.raw = raw;
    }
}
