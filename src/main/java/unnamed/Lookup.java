/*
 * Element interface that is also a one-argument function, with a nested key type and lookup by
 * key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Lookup extends ElementBase, Function1 {

    public interface Key extends KeyBase, Function1 {
    }

    Key getKey();

    Object get(Object key);
}
