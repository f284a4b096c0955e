package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.callalor.common.SharePreferenceUtils;

/**
 * Session helpers: the distribution channel sent with POST requests, and what an expired login
 * clears.
 */
public class ReloginHelper {

    /**
     * The "channel" meta-data of the manifest, or "" when there is none.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The stored login no longer works: it is removed, so the next start is logged out.
     */
    public static void onLoginTimeout(Activity activity) {
        new SharePreferenceUtils(activity, "user").clear();
    }
}
