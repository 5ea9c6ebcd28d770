// A running job that can be cancelled.
package unnamed;

public interface JobHandle {
    void cancel(Object cause);

    boolean isActive();
}
