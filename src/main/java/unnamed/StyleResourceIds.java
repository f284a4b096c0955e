/*
 * Holds two style resource ids as int constants that are assigned in a static initializer.
 */
package unnamed;

public abstract class StyleResourceIds
{
    public static final int primaryStyleRes;
    public static final int secondaryStyleRes;

    static
    {
        primaryStyleRes = 2131034165;
        secondaryStyleRes = 2131034166;
    }
}
