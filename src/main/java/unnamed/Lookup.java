package unnamed;

/**
 * An element that is also a one-argument function and looks values up by key.
 */
public interface Lookup extends ElementBase, UnaryFunction {

    public interface Key extends KeyBase, UnaryFunction {
    }

    Key getKey();

    Object get(Object key);
}
