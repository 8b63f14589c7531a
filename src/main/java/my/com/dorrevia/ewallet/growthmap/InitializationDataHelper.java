/*
 * Pushes the stored account, session and login ids into the IAP user manager and reports the
 * account id to TPAUserIdTracker. getAccountToken wraps the stored accountId in the JSON built by
 * ApiService.buildUserMobileJson. fetchPublicKey sends that token to request a public key. On
 * success it stores the nounce and key only while isAutoLogin is stored as true. A failed request
 * is ignored.
 */
package my.com.dorrevia.ewallet.growthmap;

import android.content.Context;
import androidx.annotation.NonNull;

import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.interceptor.SensitiveEncodeHelper;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.PublicKeyBean;
import my.com.dorrevia.ewallet.ui.tpa.monitors.TPAUserIdTracker;

public class InitializationDataHelper {
    public static void loginIapUser(Context context) {
        String accountId = TngSecurityStorage.getString(context, "accountId");
        String sessionId = TngSecurityStorage.getString(context, "sessionId");
        String loginId = TngSecurityStorage.getString(context, "loginId");
        // The account id is reported before the login notification, even when it is missing from
        // storage.
        TPAUserIdTracker.Events.reportColdStartUserId(accountId);

        IAPLoginUserInfo iapLoginUserInfo = new IAPLoginUserInfo();
        iapLoginUserInfo.userID = accountId;
        iapLoginUserInfo.sessionID = sessionId;
        iapLoginUserInfo.loginID = loginId;
        UserInfoManager.instance().loginNotify(iapLoginUserInfo);
    }

    /**
     * Reads from App.getInstance() rather than a passed context; the other two fields of the JSON
     * are empty strings.
     */
    public static String getAccountToken() {
        String accountId = TngSecurityStorage.getString(App.getInstance(), "accountId");
        return ApiService.buildUserMobileJson(accountId, "", "");
    }

    public static void fetchPublicKey() {
        String accountToken = getAccountToken();
        SensitiveEncodeHelper.getInstance().executeRpcPublicKey(accountToken, new SensitiveEncodeHelper.QueryPublicKeyCallBack() {
            @Override
            public void queryPublicKeySuccess(@NonNull PublicKeyBean bean) {
                // The flag is read when the response arrives, not when the request was sent, so a
                // logout in between stops the values from being stored.
                boolean isAutoLogin = TngSecurityStorage.getBoolean(App.getInstance(), "isAutoLogin");
                if (isAutoLogin) {
                    TngSecurityStorage.putString(App.getInstance(), "nounce", bean.getNounce());
                    TngSecurityStorage.putString(App.getInstance(), "publicKey", bean.getPublicKey());
                }
            }

            @Override
            public void queryPublicKeyFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
