// Stand-in for the Xposed library's listener of bound and dead services.
package unnamed;

public interface ServiceListener {
    void onServiceBind(BoundService service);

    void onServiceDied(BoundService service);
}
