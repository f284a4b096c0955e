/*
 * Declares a transport with callback registration, stop and an isActive query.
 */
package unnamed;

public interface Transport {
    void register(TransportCallback callback);
    void stop();

    boolean isActive();
}
