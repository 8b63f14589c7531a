/*
 * Decides whether the current user falls inside a staged rollout set by a ConfigCenter string for
 * a given key. Every check maps an empty value or "OFF" to false and "ON" to true. Beyond that, an
 * "ON_n" value buckets the account id by one byte of its MD5, and any other value is searched for
 * the MD5 of the mobile number; each method honours only some of these forms. The key-only public
 * methods read accountId and mobileNumber from TngSecurityStorage and pass them to the shared
 * checks.
 */
package my.com.dorrevia.ewallet.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;

public class UserIdGrayscaleHelper {

    /**
     * Matched with exact, case-sensitive equality, so "on" or " ON" is not a full rollout and
     * falls through to the other rules.
     */
    private static final String ON_VALUE = "ON";
    private static final String OFF_VALUE = "OFF";
    /**
     * isInPercentRange skips the first three characters of the value, so that count must stay
     * equal to the length of this prefix.
     */
    private static final String ON_PREFIX = "ON_";

    /**
     *
     * @param mobile mobileNumber
     * @param userId userId (used for the percentage rollout)
     * @param configKey online configuration key
     * @return enabled
     */
    public static boolean isUserInGrayscale(String mobile, String userId, String configKey) {
        String revisionSwitch = ConfigCenter.getInstance().getStringConfig(configKey);
        if (TextUtils.isEmpty(revisionSwitch)) {
            return false;
        }

        //ON- 100%pass
        if (TextUtils.equals(ON_VALUE, revisionSwitch)) {
            return true;
            //OFF-100% not pass
        } else if (TextUtils.equals(OFF_VALUE, revisionSwitch)) {
            return false;
        }
        // The mobile number is required even for "ON_n" values, although that branch buckets by
        // userId only, so a user with no stored mobile is never in a partial rollout here.
        if (TextUtils.isEmpty(mobile))
            return false;
        //Search revisionSwitch in range
        if (revisionSwitch.startsWith(ON_PREFIX)) {
            return isInPercentRange(revisionSwitch, userId);
        } else {
            //config lists the MD5 of the enabled mobile numbers
            String tem = MD5Util.md5(mobile);
            if (TextUtils.isEmpty(tem)) {
                return false;
            }
            // A plain substring test on upper-cased text, so the listed hashes may use either hex
            // case and any separator between them.
            if (revisionSwitch.toUpperCase().contains(tem.toUpperCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * "ON_{n}": passes when a byte of the value's MD5 is below n
     */
    private static boolean isInPercentRange(@NonNull String revisionSwitch, String value) {
        //   empty value - not pass
        if (TextUtils.isEmpty(value))
            return false;

        // For "ON_50" this yields "50"; a value like "ON_abc" fails to parse and is caught below
        // as false.
        String pStr = revisionSwitch.substring(3);
        try {
            int p = Integer.parseInt(pStr);
            String md5U = MD5Util.md5(value);
            if (md5U == null)
                return false;
            // Characters 14 and 15 of the digest string are read as one hex number from 0 to 255,
            // which for a hex digest is its eighth byte.
            String last = md5U.substring(14, 16);
            int k = Integer.parseInt(last, 16);
            // The threshold is compared against 0..255, not 0..100: "ON_128" admits about half of
            // ids, "ON_50" admits a byte of 0x2f (47) but not 0x40 (64), and any n of 256 or more
            // admits every id whose digest parses.
            return k < p;
        } catch (Exception e) {
            //Other format items
            return false;
        }
    }

    /**
     * Same flow as isUserInGrayscale on the stored accountId and mobileNumber, except that an
     * "ON_n" value may carry comma-separated extras. Only the part before the first comma sets the
     * threshold, e.g. "ON_30,abc" is read as "ON_30".
     */
    public static boolean isGrayscaleMultiRule(String configKey){

        String userId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        String mobile = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        String revisionSwitch = ConfigCenter.getInstance().getStringConfig(configKey);
        if (TextUtils.isEmpty(revisionSwitch)) {
            return false;
        }

        //ON- 100%pass
        if (TextUtils.equals(ON_VALUE, revisionSwitch)) {
            return true;
            //OFF-100% not pass
        } else if (TextUtils.equals(OFF_VALUE, revisionSwitch)) {
            return false;
        }
        if (TextUtils.isEmpty(mobile))
            return false;
        //Search revisionSwitch in range
        if (revisionSwitch.startsWith(ON_PREFIX)) {
            String[] list = revisionSwitch.split(",");
            return isInPercentRange(list[0], userId);
        } else {
            String tem = MD5Util.md5(mobile);
            if (TextUtils.isEmpty(tem)) {
                return false;
            }
            if (revisionSwitch.toUpperCase().contains(tem.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Percentage values bucket by the stored account id and other values by the stored mobile's
     * hash.
     */
    public static boolean isGrayscaleForKey(String configKey) {

        String userId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        String mobile = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        return isUserInGrayscale(mobile, userId, configKey);
    }

    /**
     * userKey is checked against the account id and phoneKey against the mobile; the two checks
     * are short-circuited, so the second config is read only when the first fails.
     */
    public static boolean isGrayscaleForAny(String userKey, String phoneKey) {
        String userId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        String mobile = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        return isAccountInGrayscale(userId, userKey) || isMobileInGrayscale(mobile, phoneKey);
    }

    public static boolean isMobileGrayscale(String phoneKey) {

        String mobile = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        return isMobileInGrayscale(mobile, phoneKey);
    }

    /**
     * Account-only variant: a value that is not "ON", "OFF" or "ON_n" yields false, since no hash
     * list is searched here.
     */
    private static boolean isAccountInGrayscale(String userId, String configKey) {
        String revisionSwitch = ConfigCenter.getInstance().getStringConfig(configKey);
        if (TextUtils.isEmpty(revisionSwitch)) {
            return false;
        }

        //ON- 100%pass
        if (TextUtils.equals(ON_VALUE, revisionSwitch)) {
            return true;
            //OFF-100% not pass
        } else if (TextUtils.equals(OFF_VALUE, revisionSwitch)) {
            return false;
        }
        if (TextUtils.isEmpty(userId))
            return false;
        //Search revisionSwitch in range
        if (revisionSwitch.startsWith(ON_PREFIX)) {
            return isInPercentRange(revisionSwitch, userId);
        }

        return false;
    }

    /**
     * Mobile-only variant with no percentage branch, so an "ON_n" value is just searched as a hash
     * list and its threshold is ignored.
     */
    private static boolean isMobileInGrayscale(String mobile, String configKey) {
        String revisionSwitch = ConfigCenter.getInstance().getStringConfig(configKey);
        if (TextUtils.isEmpty(revisionSwitch)) {
            return false;
        }

        //ON- 100%pass
        if (TextUtils.equals(ON_VALUE, revisionSwitch)) {
            return true;
            //OFF-100% not pass
        } else if (TextUtils.equals(OFF_VALUE, revisionSwitch)) {
            return false;
        }
        if (TextUtils.isEmpty(mobile))
            return false;
        //config lists the MD5 of the enabled mobile numbers
        String tem = MD5Util.md5(mobile);
        if (TextUtils.isEmpty(tem)) {
            return false;
        }
        if (revisionSwitch.toUpperCase().contains(tem.toUpperCase())) {
            return true;
        }

        return false;
    }

}
