package unnamed;

public abstract class StyleResourceIds
{
    public static final int primaryStyleRes;
    public static final int secondaryStyleRes;

    /**
     * Assigned once when the class is first loaded. Nothing reassigns them.
     */
    static
    {
        primaryStyleRes = 2131034165;
        secondaryStyleRes = 2131034166;
    }
}
