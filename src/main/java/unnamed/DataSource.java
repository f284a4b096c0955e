/*
 * Read-only, indexed source of int items with a count, a type and a name.
 */
package unnamed;

public interface DataSource
{
    int getItemAt(int index);

    int getCount();

    int getType();

    String getName();
}
