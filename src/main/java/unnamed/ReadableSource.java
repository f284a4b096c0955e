/*
 * Interface that adds no members of its own to SourceBase.
 */
package unnamed;

public interface ReadableSource extends SourceBase {}
