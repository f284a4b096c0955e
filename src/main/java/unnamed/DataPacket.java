/*
 * Bundles an HttpHeaders value, an integer code, a raw byte body and a cached flag into one object
 * whose four fields are set once by the constructor and never reassigned.
 */
package unnamed;

public class DataPacket {
    public final HttpHeaders info;
    public final int code;
    public final byte[] body;
    public final boolean cached;

    public DataPacket(HttpHeaders info, int code, byte[] body,
                      boolean cached) {
        this.info = info;
        this.code = code;
        this.body = body;
        this.cached = cached;
    }
}
