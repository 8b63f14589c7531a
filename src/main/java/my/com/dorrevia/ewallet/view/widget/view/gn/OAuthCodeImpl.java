/*
 * Supplies authorization codes to the IAP Connect SDK through its IOAuth hook. The four-argument
 * getAuthCode builds an AUTHORIZATION_CODE request from the given client id and scopes and sends
 * it through TNGAuthManager. It then copies the response's code and state into an AuthResult for
 * the SDK callback. The two-argument overload returns without calling its callback.
 */
package my.com.dorrevia.ewallet.view.widget.view.gn;

import android.content.Context;

import com.iap.ac.android.biz.common.callback.IAuthCallback;
import com.iap.ac.android.biz.common.callback.IOAuth;
import com.iap.ac.android.biz.common.model.AuthResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse;
import my.com.dorrevia.ewallet.manager.TNGAuthManager;
import my.com.dorrevia.ewallet.ui.tpa.monitors.GNTPAUserIdTracker;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RandomUtil;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;

public class OAuthCodeImpl implements IOAuth {

    private Context context;

    public OAuthCodeImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAuthCode(final String clientId, String authClientId, List<String> scopes, final IAuthCallback authCallback) {
        GNTPAUserIdTracker.Events.reportAcGetAuthCodeRequest();

        // scopes.get(0) requires a non-empty list; an empty one throws IndexOutOfBoundsException
        // before any request is built.
        LogUtils.error("clientId-->" + clientId+"\n authClientId"+authClientId+"\nscopes"+scopes.get(0));


        // Declared final so the anonymous auth callback can fill it in once the response arrives.
        final AuthResult authResult = new AuthResult();

        TNGAuthRequest request = new TNGAuthRequest();
        request.clientId = clientId;
        request.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
        request.grantType = "AUTHORIZATION_CODE";
        // "GN", an eight-digit yyyyMMdd date and 15 random letters give a 25-character request id.
        request.extRequestId = "GN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + RandomUtil.randomAlphaOnly(15);
        request.scopes = scopes;
        LogUtils.error(request.toString());
        TNGAuthManager.getInstance().authorize(context, request, new TNGAuthManager.TNGAuthCallback() {

            @Override
            public void onAuthResult(TNGAuthResponse response) {

                GNTPAUserIdTracker.Events.reportAcGetAuthCodeResponse(response.success, response.errorCode, response.errorMessage);

                LogUtils.error(response.toString());

                // Only the code and state are copied. The result is delivered whether or not the
                // response succeeded; success and error details go only to the tracker.
                authResult.authCode = response.authCode;
                authResult.authState = response.state;
                authCallback.onResult(authResult);


            }
        });
    }

    /**
     * Returns without using its arguments; the callback is never called.
     */
    @Override
    public void getAuthCode(String authClientId, IAuthCallback callback) {

    }
}
