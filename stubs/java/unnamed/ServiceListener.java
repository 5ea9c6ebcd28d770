// Stand-in for the Xposed service listener.
package unnamed;

public interface ServiceListener {
    void onServiceBind(BoundService service);

    void onServiceDied(BoundService service);
}
