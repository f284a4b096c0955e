/*
 * Declares a handler with resume, unwrap and failure callbacks, plus a static bridge that fills in
 * a left-out throwable before calling onFailure.
 */
package unnamed;

public interface CoroutineHandler {
   Object resume(Object value, ContextAware continuation);

   Object unwrap(Object value);

   boolean onFailure(Throwable throwable);

   abstract class DefaultHandlers {
      // Default-argument bridge: bit 0 of the mask means the throwable was left out
      public static boolean handleFailure(CoroutineHandler coroutineHandler, Throwable throwable, int mask, Object marker) {
         // A non-null marker gets an exception instead of reaching onFailure.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
         } else {

            // Example: mask 1 sends null, and mask 0 passes the throwable through.
            if ((mask & 1) != 0) {
               throwable = null;
            }

            return coroutineHandler.onFailure(throwable);
         }
      }
   }
}
