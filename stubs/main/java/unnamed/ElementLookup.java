// Stands in for the keyed-element interface Delegator implements (library unknown).
package unnamed;

public interface ElementLookup {
    interface Key {}
    interface Element {}
    Element resolve(Key key);
    long getFlags();
}
