// Holds the default Dispatcher, which the service reads and does not use.
package unnamed;

public final class DispatcherRegistry {
    public static Dispatcher defaultDispatcher;
}
