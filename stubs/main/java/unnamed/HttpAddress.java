// Stand-in for OkHttp's Address: only equalsNonHost, used by InternalAccess.
package unnamed;

public class HttpAddress {

    public boolean equalsNonHost(HttpAddress that) {
        // Compares by identity only, unlike OkHttp's field-by-field check.
        return equals(that);
    }
}
