/*
 * Holds app-wide public static, non-final strings (app name, store and web links, ad unit
 * identifiers) that other code reads, plus a helper that checks whether another package is
 * installed on the device.
 */
package photoeditor.holidpmaker.globals;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppConstants {
    public static String appName = "Independence Day Photo Editor";

    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String blogUrl = "https://blog.example/";

    public static String admobBannerAdId        = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String admobInterstitialAdId  = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    public static String facebookBannerAdId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID" ;
    public static String facebookInterstitialAdId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String facebookNativeAdId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";

    /**
     * Looks up the package's ApplicationInfo with no flags. A NameNotFoundException is the only
     * signal of absence, so it returns false then and true for any package the manager resolves.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }
}
