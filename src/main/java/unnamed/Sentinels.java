/*
 * One shared Object instance that matches only itself by identity, usable as a marker distinct
 * from null.
 */
package unnamed;

public abstract class Sentinels {

    public static final Object UNSET = new Object();

    public static final Object getUNSET() {
        return UNSET;
    }
}
