/*
 * Exposes one int resource id, fixed by a static initializer when the class is first initialized.
 */
package unnamed;

public abstract class ThemeResIds {

    public static final int resId;

    static {
        resId = 2131231429;
    }
}
