/*
 * Runs the two-step auth-code flow against the wallet's RPC facade, and adds or clears the ACL
 * service providers in the wallet service manager. consultACOauthWithRequest first sends the
 * consult RPC. A null or failed result becomes a failed ACApplyAuthCodeResponse; otherwise an
 * ACApplyAuthCodeRequest is built from the caller's request and the consult result. When the
 * result says auth is required, that request waits behind a confirm dialog; otherwise it goes
 * straight to provideACOauthService, which sends the apply-auth-code RPC and hands its response to
 * the same callback.
 */
package my.com.dorrevia.ewallet.alipay.acl;

import android.content.Context;

import app.environment.EnvironmentInfoHelper;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.wallet.acl.WalletServiceManager;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import my.com.dorrevia.common.manager.TNGAuthManager;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeRequest;
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse;
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoRequest;
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoResult;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthFacade;
import my.com.dorrevia.ewallet.library.utils.RandomUtil;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.payment.acl.CodeServiceProvider;
import my.com.dorrevia.payment.acl.DeeplinkServiceProvider;
import my.com.dorrevia.payment.acl.MemberServiceProvider;
import my.com.dorrevia.payment.acl.OAuthServiceProvider;
import my.com.dorrevia.payment.acl.PaymentServiceProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Bridges the wallet's auth RPCs to the ACL service layer. Every path ends in exactly one
 * callback.onResponse call. The cancel button of the mock dialog dismisses it and reports a failed
 * response.
 */
public class AclAdaptor {

    /**
     * consult AC Oauth info
     */
    public static void consultACOauthWithRequest(final Context context, final ACConsultAuthInfoRequest consultRequest, final TNGAuthManager.ACAuthCallback callback) {

              IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<ACConsultAuthInfoResult>() {
                  @Override
                  public ACConsultAuthInfoResult execute() throws Exception {
                      // Runs the consult RPC through a proxy of TNGAuthFacade; the callback is
                      // called from onRPCSuccess or onRPCFailure below, not here.
                      return RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class).applyAuthInfoService(consultRequest);
                  }

                  @Override
                  public void onRPCSuccess(ACConsultAuthInfoResult result) {
                      // A null result and one with success false both end here. Error code and
                      // message are copied only when a result exists, so a null result gives a
                      // failure with both fields unset.
                      if (null == result || !result.success) {

                          ACApplyAuthCodeResponse response = new ACApplyAuthCodeResponse();
                          response.success = false;
                          if (result != null) {
                              response.errorCode = result.errorCode;
                              response.errorMessage = result.errorMessage;
                          }
                          callback.onResponse(response);
                          return;
                      }

                      if (result.isAuthRequired()){
                          // Built from the caller's client id and scopes plus the consult result's
                          // extendInfo. State and redirectUri are set only when prepare data is
                          // present.
                          ACApplyAuthCodeRequest request = new ACApplyAuthCodeRequest();
                          request.authClientId = consultRequest.authClientId;
                          request.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo();
                          request.extendInfo = result.extendInfo;
                          request.referenceClientId = consultRequest.authClientId;
                          request.scopes = consultRequest.scopes;

                          ACConsultAuthInfoResult.PrepareDataBean prepareDataBean = result.getPrepareData();
                          if (prepareDataBean != null) {
                              request.state = prepareDataBean.getState();
                              request.redirectUri = prepareDataBean.getRedirectUri();
                          }

                          // The code request is sent only if the user confirms the dialog. Cancel
                          // reports a failed response.
                          mockACOauth(context,request,callback);

                      } else {
                          ACConsultAuthInfoRequest consultAuthInfoRequest = consultRequest;
                          LogUtil.logger.d("AC connect--> consult Auth Info -->" + JsonUtils.toJson(result));

                          // Same fields as the auth-required branch, plus the AUTHORIZATION_CODE
                          // grant type and a fallback state.
                          ACApplyAuthCodeRequest request = new ACApplyAuthCodeRequest();
                          request.authClientId = consultAuthInfoRequest.authClientId;
                          request.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo();
                          request.extendInfo = result.extendInfo;
                          request.referenceClientId = consultRequest.authClientId;
                          request.scopes = consultRequest.scopes;
                          request.grantType = "AUTHORIZATION_CODE";
                          // The eight random characters stay as state only when the result has no
                          // prepare data; otherwise the prepare data's state replaces them, and
                          // its redirectUri and referenceClientId are taken too.
                          request.state = RandomUtil.randomCharAndNumberAndUnderline(8);

                          ACConsultAuthInfoResult.PrepareDataBean prepareDataBean = result.getPrepareData();
                          if (prepareDataBean != null) {
                              request.state = prepareDataBean.getState();
                              request.redirectUri = prepareDataBean.getRedirectUri();
                              // Overrides the client id copied into referenceClientId above, so a
                              // result with prepare data decides the referenceClientId that is
                              // sent.
                              request.referenceClientId = prepareDataBean.getReferenceClientId();
                          }

                          LogUtil.logger.d("AC connect -->" + JsonUtils.toJson(request));
                          AclAdaptor.provideACOauthService(request,callback);

                      }


                  }

                  @Override
                  public void onRPCFailure(IAPError error) {
                      // Transport-level failure: the IAPError's code and message are carried over,
                      // so the caller sees the same fields as on a server-side failure.
                      ACApplyAuthCodeResponse response = new ACApplyAuthCodeResponse();
                      response.success = false;
                      response.errorCode = error.errorCode;
                      response.errorMessage = error.errorMessage;
                      LogUtil.logger.i("AC Consult Auth Info Error: " + response.toString());
                      callback.onResponse(response);
                  }
              });



    }

    /**
     * Shows a confirm dialog titled Mock AC Oauth. Nothing is sent until the OK button is tapped,
     * and its handler passes the prepared request unchanged to provideACOauthService.
     */
    private static void mockACOauth(final Context context,final ACApplyAuthCodeRequest request,final TNGAuthManager.ACAuthCallback callback){

        DialogHelper.show(context,"Mock AC Oauth", "Authorize?",ResourceHelper.getString2( R.string.ok),ResourceHelper.getString2( R.string.CANCEL ), new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(TNGDialog dialog, DialogAction which) {

                provideACOauthService(request,callback);
            }
        }, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(TNGDialog dialog, DialogAction which) {

                if (null != dialog && dialog.isShowing()){
                    dialog.dismiss();
                }
                // Unlike the RPC failure paths, this response carries no error code or message.
                ACApplyAuthCodeResponse response = new ACApplyAuthCodeResponse();
                response.success = false;
                callback.onResponse(response);
            }
        },true);

    }

    /**
     * Sends the apply-auth-code RPC and forwards the returned response unchanged, so a response
     * with success false, or a null one, reaches the callback as it is. An IAPError becomes a
     * failed response carrying that error's code and message.
     */
    public static void provideACOauthService(final ACApplyAuthCodeRequest request, @NotNull final TNGAuthManager.ACAuthCallback callback){
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<ACApplyAuthCodeResponse>() {

            @Override
            public void onRPCFailure(IAPError error) {
                ACApplyAuthCodeResponse response = new ACApplyAuthCodeResponse();
                response.errorCode = error.errorCode;
                response.errorMessage = error.errorMessage;
                response.success = false;
                callback.onResponse(response);

            }

            @Override
            public ACApplyAuthCodeResponse execute() throws Exception {
                ACApplyAuthCodeResponse applyAuthCodeResponse = RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class).applyAuthCodeService(request);

                return applyAuthCodeResponse;
            }

            @Override
            public void onRPCSuccess(final ACApplyAuthCodeResponse result) {

                callback.onResponse(result);
            }
        });
    }


    /**
     * Registers the five providers in a fixed order inside one try block, so an exception from one
     * registration skips every provider after it. Both caught exception types are logged and not
     * rethrown, and a null manager skips registration with no log.
     */
    public static void registerService() {
        try {
            WalletServiceManager walletServiceManager = WalletServiceManager.getInstance();
            if (walletServiceManager != null ) {
                walletServiceManager.registerServices(MemberServiceProvider.class);
                walletServiceManager.registerServices(OAuthServiceProvider.class);
                walletServiceManager.registerServices(PaymentServiceProvider.class);
                walletServiceManager.registerServices(CodeServiceProvider.class);
                walletServiceManager.registerServices(DeeplinkServiceProvider.class);

            }
        } catch (BaseService.NoServiceMetaInfoException e) {

            LogUtil.logger.e(e);
        } catch (BaseService.ServiceRegisterException e) {
            LogUtil.logger.e(e);
        }

    }

    /**
     * Clears every service the manager has loaded. Any exception is caught and logged, so callers
     * never see a failure.
     */
    public static void removeAllService() {
        try {
            WalletServiceManager walletServiceManager = WalletServiceManager.getInstance();
            if (walletServiceManager != null ) {

                walletServiceManager.clearAllLoadedService();

            }
        } catch (Exception e){
            LogUtil.logger.e(e);
        }

    }

}
