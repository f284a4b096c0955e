// Stand-in for OkHttp's Dns: only SYSTEM, the builder default.
package unnamed;

public interface DnsResolver {
    DnsResolver SYSTEM = new DnsResolver() {
    };
}
