// Stands in for the source type ResultCallback reports (library unknown).
package unnamed;

public interface ResultSource {}
