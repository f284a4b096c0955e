// Stands in for ElementLookup's default-method bodies (Delegator): nothing found, no flags.
package unnamed;

public final class ElementLookupDefaults {
    public static ElementLookup.Element resolve(ElementLookup.Key key) {
        return null;
    }

    public static long getFlags(ElementLookup lookup) {
        return 0L;
    }
}
