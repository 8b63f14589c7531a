// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseResult;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

import java.util.Map;
import java.util.Set;

/** The wallet's OAuth service, implemented by the app and found through WalletServiceManager. */
public interface OAuthService extends BaseService {
    void getAuthCode(String clientId, Set<String> scopes, OAuthCodeFlowType flowType, Map<String, String> extendedInfo,
                     APIContext apiContext, Callback<OAuthResult> callback);

    void getAuthCode(String url, OAuthCodeFlowType flowType, Map<String, String> extendedInfo,
                     APIContext apiContext, Callback<OAuthResult> callback);

    void getAuthorizedScopes(String clientId, Map<String, String> extendedInfo, APIContext apiContext,
                             Callback<OAuthScopeQueryResult> callback);

    void revokeAuthorizedScopes(String clientId, Set<String> scopes, Map<String, String> extendedInfo,
                                APIContext apiContext, Callback<BaseResult> callback);

    void showAuthPage(String appId, String name, String logo, Set<String> scopes, Map<String, String> extendedInfo,
                      APIContext apiContext, Callback<OAuthPageConfirmResult> callback);

    void consultAuthPage(String clientId, Map<String, String> extendedInfo, APIContext apiContext,
                         Callback<OAuthConsultResult> callback);

    void consultAuthPage(String clientId, Set<String> scopes, Map<String, String> extendedInfo, APIContext apiContext,
                         Callback<OAuthConsultResult> callback);
}
