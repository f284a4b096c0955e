// Stands in for Okio's Timeout (Sink).
package unnamed;

public class Timeout {}
