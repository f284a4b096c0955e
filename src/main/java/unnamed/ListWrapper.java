/*
 * Wraps a single object in a fixed-size, one-element list using Kotlin's asList.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class ListWrapper
{
    public static List wrapAsList(Object item)
    {
        return ArraysKt.asList(new Object[] {item});
    }
}
