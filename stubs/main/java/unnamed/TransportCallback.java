// Stands in for the callback type Transport.register takes (library unknown).
package unnamed;

public interface TransportCallback {}
