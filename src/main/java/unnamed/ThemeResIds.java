package unnamed;

public abstract class ThemeResIds {

    public static final int resId;

    static {
        // Literal resource id, changed only by editing this line.
        resId = 2131231429;
    }
}
