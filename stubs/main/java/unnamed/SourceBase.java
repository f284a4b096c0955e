// Stands in for Okio's Source (ReadableSource).
package unnamed;

public interface SourceBase {}
