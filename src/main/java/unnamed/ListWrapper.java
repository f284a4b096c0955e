package unnamed;

import java.util.List;

public abstract class ListWrapper
{
    /**
     * Passes a one-element array holding item, even when item is null.
     */
    public static List wrapAsList(Object item)
    {
        return ArrayHelper.asList(new Object[] {item});
    }
}
