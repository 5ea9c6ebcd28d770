// Holds the default Dispatcher.
package unnamed;

public final class DispatcherRegistry {
    public static Dispatcher defaultDispatcher;
}
