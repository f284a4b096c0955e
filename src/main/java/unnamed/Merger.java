/*
 * Declares one operation that builds a string from a key and a suffix.
 */
package unnamed;

public interface Merger {
  String combine(final String key, final String suffix);
}
