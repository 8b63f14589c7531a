/*
 * Turns RPC failures with error code 2000 into a forced logout of the user via
 * CommonLogoutActivity, but only while the grayscale switch rpc_code_2000_logout_switch is on;
 * successes are ignored.
 */
package my.com.dorrevia.ewallet.biz.tngrpc;

import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.rpc.ITNGRPCWithModleInterceptor;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.ui.CommonLogoutActivity;
import my.com.dorrevia.ewallet.utils.UserIdGrayscaleHelper;

public class TngrpcLogoutInterceptor implements ITNGRPCWithModleInterceptor{
    @Override
    public void afterFailure(IAPError iapError) {
        if(iapError != null){
            // errorCode is compared as the string "2000"; TextUtils.equals gives false for a null
            // code, so such errors never log the user out.
            boolean isLogout = TextUtils.equals(iapError.errorCode, String.valueOf(2000));
           if(isLogoutSwitchOn() && isLogout){
                CommonLogoutActivity.logoutUser(App.getInstance());
            }
        }
    }

    @Override
    public void afterSuccess(Object o) {

    }

    private static boolean isLogoutSwitchOn() {
        return UserIdGrayscaleHelper.isGrayscaleForKey(LOGOUT_SWITCH_KEY);
    }

    private static final String LOGOUT_SWITCH_KEY = "rpc_code_2000_logout_switch";
}
