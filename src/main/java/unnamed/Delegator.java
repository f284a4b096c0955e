/*
 * Implements ElementLookup by forwarding both methods to static helpers in ElementLookupDefaults,
 * passing itself when asking for flags.
 */
package unnamed;

public final class Delegator implements ElementLookup {
   @Override
   public final ElementLookup.Element resolve(ElementLookup.Key key) {
      return ElementLookupDefaults.resolve(key);
   }

   @Override
   public long getFlags() {
      return ElementLookupDefaults.getFlags(this);
   }
}
