// Stand-in for OkHttp's EventListener: only the NONE listener and its factory, which HttpClient stores.
package unnamed;

public abstract class CallEventListener {
    public static final CallEventListener NONE = new CallEventListener() {
    };

    /**
     * The factory is only stored by HttpClient; nothing asks it for a listener.
     */
    public static Factory factory(CallEventListener listener) {
        // This factory has no create method, unlike OkHttp's EventListener.Factory.
        return new Factory() {
        };
    }

    public interface Factory {
    }
}
