/*
 * Holds global version settings: the installed versionCode that stored remote versions are
 * compared against, their storage keys, the store package, and a shared flag that keeps update
 * dialogs from stacking.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

public class AppVersion {
    public static int versionCode = 61;
    public static String mandatoryVersionKey = "mandatoryVersion";
    public static String optionalVersionKey = "optionalVersion";

    public static String defaultVersionName = "1";
    public static String fallbackVersionName = "2";

    public static final String packageName = "my.com.dorrevia.ewallet";

    public static boolean updateDialogShowing = false;
}
