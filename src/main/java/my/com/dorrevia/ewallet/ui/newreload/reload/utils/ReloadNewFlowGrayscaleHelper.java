/*
 * Decides from a remote config value whether the current user is in a gray rollout: "ON" or "OFF"
 * switch it on or off for everyone, and any other value is searched for the MD5 of the user's
 * mobile number.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.utils.MD5Util;

public class ReloadNewFlowGrayscaleHelper {

    public static final String STATE_ON = "ON";
    public static final String STATE_OFF = "OFF";

    private static String cachedMobileNumber;

    public static boolean isInGrayscale(String mobileNumber, String key){
        if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(key)){
          return false;
        }
        String grayState = ConfigCenter.getInstance().getStringConfig(key);
        //if the value of the key is empty, then return false
        if (TextUtils.isEmpty(grayState)){
            return false;
        }
        if(TextUtils.equals(STATE_ON, grayState)){
            return true;
        } else if(TextUtils.equals(STATE_OFF, grayState)){
            return false;
        }
        // The match is a case-insensitive substring test, so one config string can hold many
        // hashes; the user's hash only has to appear somewhere in it.
        String md5MobileNumber = MD5Util.md5(mobileNumber);
        if (TextUtils.isEmpty(md5MobileNumber)) {
            return false;
        }
        if (grayState.toUpperCase().contains(md5MobileNumber.toUpperCase())){
            return true;
        }
        return false;
    }

    public  static boolean isUserInGrayscale(Context context){
         // Read fresh from secure storage on every call and written to the static field, replacing
         // any earlier value.
         cachedMobileNumber = TngSecurityStorage.getString(context, "mobileNumber");
        if (isInGrayscale(cachedMobileNumber, ReloadConstant.NEW_FLOW_GRAYSCALE_CONFIG_KEY)) {
            return true;
        }
        return false;
    }
}
