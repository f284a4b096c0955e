/*
 * An IllegalStateException subclass built from a message alone, so it can be caught by its own
 * type.
 */
package unnamed;

public final class StateCheckException extends IllegalStateException {
   public StateCheckException(String message) {
      super(message);
   }
}
