// Stands in for Okio's Buffer (Sink).
package unnamed;

/**
 * Holds no bytes and has no methods, unlike Okio's Buffer.
 */
public final class Buffer {}
