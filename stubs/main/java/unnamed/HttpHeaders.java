// Stand-in for OkHttp's Headers: only the Builder's addLenient methods, used by InternalAccess.
package unnamed;

public class HttpHeaders {

    /**
     * Accepts header lines and keeps none of them; nothing reads them back.
     */
    public static final class Builder {

        void addLenient(String line) {
        }

        void addLenient(String name, String value) {
        }
    }
}
