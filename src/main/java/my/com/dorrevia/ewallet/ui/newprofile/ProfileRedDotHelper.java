/*
 * Decides whether a profile red-dot corner mark may be shown, and records a click on one. A mark
 * passes only if its name appears in the caller's allowed names; the two grayscale-gated names
 * also require the stored mobile number to be in the matching configured grayscale group. A click
 * reports a fatigue action for the mark's content and lowers the shared static red-dot counter of
 * the home fragment picked by the stored nationality, never letting it fall below zero.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.text.TextUtils;

import com.alipay.plus.android.cdp.CdpDataManager;

import java.util.Arrays;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.home.my.MysHomeFragment;
import my.com.dorrevia.ewallet.ui.home.sg.SgHomeFragment;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;

public class ProfileRedDotHelper {

    public static final String EDIT_INFO = "Edit Info";
    public static final String MGM = "MGM";
    public static final String BANK_CARDS = "Bank Cards";
    public static final String MBG = "MBG";
    public static final String EKYC = "Ekyc";
    public static final String CHANGE_PIN = "Change PIN";
    public static final String RESET_SQ = "Reset SQ";
    public static final String CHANGE_MOBILE = "Change Mobile";
    public static final String INFO = "Info";
    public static final String HELP_CENTER = "Help Center";
    public static final String TERMS_CONDITIONS = "Terms Conditions";
    public static final String VERSION = "Version";

    /**
     * Lists all twelve mark names declared above.
     */
    public static String[] ALL_MARK_NAMES = {EDIT_INFO, MGM, BANK_CARDS, MBG, EKYC, CHANGE_PIN,
            RESET_SQ, CHANGE_MOBILE, INFO, HELP_CENTER, TERMS_CONDITIONS, VERSION};

    /**
     * is user allowed to show this red dot
     * 1. only support the mark name contained in the given array
     * 2. if mark name equals {@link #MGM}, check if user in grayscale "p0_grayscale"
     * 3. if mark name equals {@link #MBG}, check if user in grayscale "user_tips_view_grayscale"
     * */
    public static boolean isMarkAllowed(String[] resultArray, CdpCornerMark cornerMark) {
        if (resultArray == null || cornerMark == null) {
            return false;
        }

        // The stored mobile number is read for every mark but used only by the grayscale checks.
        String rawPhone = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        if (TextUtils.equals(cornerMark.name, MGM)) {
            if (!ConfigCenterUtils.isUserInConfigGrayscale(rawPhone, "p0_grayscale")) {
                return false;
            }
        } else if (TextUtils.equals(cornerMark.name, MBG)) {
            if (!ConfigCenterUtils.isUserInConfigGrayscale(rawPhone, "user_tips_view_grayscale")) {
                return false;
            }
        }

        // Matching is exact and case-sensitive via equals, so a name "mgm" would not match MGM.
        return Arrays.asList(resultArray).contains(cornerMark.name);
    }

    /**
     * The mark must not be null, since its content id is read at once.
     */
    public static void onMarkClicked(CdpCornerMark cornerMark) {
        CdpDataManager.getInstance().addFatigueAction(
                "PROFILE_PAGE_REDDOT", cornerMark.contentId,
                "CLICK");

        // A missing nationality defaults to an empty string, so it takes the non-SGP branch.
        if (TextUtils.equals("SGP", TngSecurityStorage.getStringOrDefault(App.getInstance(), "nationality", ""))) {
            // A count of 1 becomes 0, while 0 or a negative value is set to 0.
            if (SgHomeFragment.profileRedDotCount > 0) {
                SgHomeFragment.profileRedDotCount--;
            } else {
                SgHomeFragment.profileRedDotCount = 0;
            }
        } else {
            if (MysHomeFragment.cdpRedDotCount > 0) {
                MysHomeFragment.cdpRedDotCount--;
            } else {
                MysHomeFragment.cdpRedDotCount = 0;
            }
        }
    }
}
