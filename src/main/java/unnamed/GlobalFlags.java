package unnamed;

/**
 * Process-wide values shared between screens.
 */
public class GlobalFlags {

    /** The declaration text the server gives at start. */
    public static String notice;

    /** Whether an application is being submitted. */
    public static Boolean submitting = Boolean.FALSE;
}
