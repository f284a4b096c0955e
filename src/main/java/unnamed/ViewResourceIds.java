/*
 * Holds view-related resource ids as public int fields, each with a distinct value. Because the
 * fields are assigned in a static block rather than in their declarations, they are not
 * compile-time constants. Other classes therefore read them at run time, which triggers this
 * class's initializer, and the fields cannot be used as switch case labels.
 */
package unnamed;

public abstract class ViewResourceIds
{
    public static final int toolbarRes;
    public static final int dialogRes;
    public static final int buttonRes;
    public static final int iconRes;
    public static final int listItemRes;
    public static final int bannerRes;
    public static final int tabRes;
    public static final int titleRes;
    public static final int cardRes;
    public static final int headerRes;
    public static final int footerRes;
    public static final int splashRes;
    public static final int inputRes;
    public static final int rootLayoutRes;
    public static final int pickerRes;
    public static final int avatarRes;
    public static final int menuRes;
    public static final int emptyStateRes;
    public static final int searchRes;
    public static final int progressRes;
    public static final int errorRes;
    public static final int loadingRes;

    /**
     * Every field must be assigned exactly once here, because a static final field that is left
     * unassigned or assigned twice will not compile.
     */
    static
    {
        toolbarRes = 2131427367;
        dialogRes = 2131427353;
        buttonRes = 2131427358;
        iconRes = 2131427364;
        listItemRes = 2131427354;
        bannerRes = 2131427363;
        tabRes = 2131427359;
        titleRes = 2131427351;
        cardRes = 2131427357;
        headerRes = 2131427345;
        footerRes = 2131427365;
        splashRes = 2131427503;
        inputRes = 2131427356;
        rootLayoutRes = 2131427340;
        pickerRes = 2131427361;
        avatarRes = 2131427347;
        menuRes = 2131427362;
        emptyStateRes = 2131427343;
        searchRes = 2131427352;
        progressRes = 2131427355;
        errorRes = 2131427342;
        loadingRes = 2131427346;
    }
}
