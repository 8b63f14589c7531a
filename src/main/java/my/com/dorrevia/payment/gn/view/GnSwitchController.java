/*
 * Runs the flow that turns the GN face-to-face pay switch on or off and reports each outcome to an
 * optional GnICheckOpenComponentCallBack. startCheckOpen sends a check-open RPC with extras from
 * putRequestExtras. If the server says open and the stored flag is also true, the flow ends with
 * success. Otherwise the result and a verifier callback are saved in an F2FOpenEnvUtils session
 * and checkAuthProduct starts verification. After UAP success, dispatchSwitchOnVerify builds the
 * switch-on request from the stored session and hands it to the session's callback, which for
 * sessions saved here calls doSwitchOn. doSwitchOn and switchOff2 run their RPCs through
 * IAPAsyncTask and persist the opened flag through setGnOpened.
 */
package my.com.dorrevia.payment.gn.view;

import my.com.dorrevia.common.aliservice.storage.KeyValueStore;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.ap.mobileprod.biz.f2fpay.rpc.F2fpaySwitchFacade;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier;
import com.alipay.iap.android.f2fpay.common.F2FPayAsyncTask;
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent;
import com.alipay.iap.android.f2fpay.util.MonitorUtils;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;
import com.iap.ac.android.biz.IAPConnect;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.environment.EnvironmentInfoHelper;
import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter;
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager;
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker;
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType;
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback;
import my.com.dorrevia.common.aliservice.verifier.UapWrapper;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.common.internal.rpccore.RpcRequest;
import my.com.dorrevia.common.model.ResultError;
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPaySwitchRepository;
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils;
import my.com.dorrevia.payment.gn.GNSwitchOffRequest;
import my.com.dorrevia.payment.gn.GnTpaPaymentVerifyActivity;
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker;

import org.jetbrains.annotations.NotNull;

public class GnSwitchController {

  /**
   * Receives every check-open and switch on/off outcome; null is allowed and most call sites check
   * it before each use, while switchOff2 checks it once before starting.
   */
  protected GnICheckOpenComponentCallBack checkOpenCallback;

  /**
   * Copy of the persisted flag, read once when the controller is created; setGnOpened updates this
   * field and the store together. Only this flag and the server's openFlag both being true count
   * as already opened.
   */
  protected boolean isGnOpened = KeyValueStore.getBoolean("is_opened_gn", false);
  /**
   * Latest check-open result; set to null when check-open fails or the switch-on RPC fails.
   */
  protected F2fpayCheckOpenResult checkOpenResult;
  protected IMemberInfoStorage memberInfoStorage =
          Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);

  /**
   * May be null; the three upload methods check it before use.
   */
  private BscanCCrossBorderRmsTracker rmsTracker =
          (BscanCCrossBorderRmsTracker)
                  BaseRmsTrackerManager.INSTANCE.provide(TrackerType.B_SCAN_C_CROSS_BORDER);

  private final UapWrapper uapWrapper = UapWrapper.Companion.getInstance();

  /**
   * check open -> (uap verify) -> switch on
   */
  public void startCheckOpen(Activity activity) {

    // Start time used only to report the check-open duration on the error path.
    long startElapsedRealtime = SystemClock.elapsedRealtime();

    GNTPAUserIdTracker.INSTANCE.onCheckOpenStatus(isGnOpened);

    if (checkOpenCallback != null) checkOpenCallback.gnCheckOpenStart(isGnOpened);

    /*
    1. 运行在最新的 是否开通 回调中
     */
    IF2FPaySwitchOnVerifier.Callback limitedCallback =
        new IF2FPaySwitchOnVerifier.Callback() {
          // Verifier callback saved into the session: a finished switch-on request goes straight
          // to doSwitchOn, and a cancel is passed to the listener.
          @Override
          public void onVerifyCallback(F2fpaySwitchOnRequest f2fpaySwitchOnRequest) {
            GnSwitchController.this.doSwitchOn(f2fpaySwitchOnRequest);
          }

          @Override
          public void onVerifyCanceled() {
            if (GnSwitchController.this.checkOpenCallback != null) {
              GnSwitchController.this.checkOpenCallback.gnOnSwitchOnCanceled();
            }
          }
        };

    /*
    2. 发起 RPC 请求
     */
    final RpcRequest rpcRequest = new RpcRequest();

    // 赋值 rpc 请求 data
    rpcRequest.extParams = new HashMap<>();
    // Adds bizType always, plus metaInfo, sceneType and deviceBioInfo depending on configuration.
    putRequestExtras(rpcRequest.extParams);

    // 构造仓库
    F2FPaySwitchRepository f2FPaySwitchRepository = new F2FPaySwitchRepository();

    // 发起是否开通检查的 rpc 请求
    f2FPaySwitchRepository.checkOpen(
            rpcRequest,
            // 成功回调
            r -> {
              // A null result is stored as null and notifies no listener, because
              // processCheckOpenResult only acts on a non-null result.
              handleCheckOpenResult(limitedCallback, activity, r);
              return Unit.INSTANCE;
            },
            // 失败回调
            e -> {
              handleCheckOpenError(startElapsedRealtime, e);
              return Unit.INSTANCE;
            });
  }

  private void handleCheckOpenResult(
          IF2FPaySwitchOnVerifier.Callback callback, Activity activity, F2fpayCheckOpenResult v) {
    processCheckOpenResult(v, callback, activity);
  }

  private void handleCheckOpenError(long startElapsedRealtime, ResultError e) {
    onCheckOpenError(e, startElapsedRealtime);
  }

  /**
   * With a null error, only the MonitorUtils report (empty message) and the listener call happen;
   * the RMS upload and tracker call need a non-null error.
   */
  private void onCheckOpenError(ResultError throwable, long startElapsedRealtime) {
    String message = "";
    if (throwable != null) {
      uploadOpenFailure("sellania.mobileprod.f2fpay.checkopen",
          throwable.errorCode, throwable.errorMessage, false);
      message = throwable.errorMessage;
      GNTPAUserIdTracker.INSTANCE.onCheckOpenResult(
          false,
          null,
          throwable.errorCode,
          message
      );
    }
    // The duration is the elapsed-realtime difference; for example, a start at 1000 ms and a
    // failure at 1450 ms report 450.
    MonitorUtils.checkOpen(
        "ERROR_RPC_RESULT_FAILED",
        message,
        SystemClock.elapsedRealtime() - startElapsedRealtime,
        false);

    checkOpenResult = null;

    if (checkOpenCallback != null) {
      checkOpenCallback.gnCheckOpenFailed(isGnOpened, throwable);
    }
  }

  /**
   * 1. 回调是否开通：{@link #checkOpenCallback}
   * 2. 验证用户
   * @param activity 用于验密
   * @param f2fpayCheckOpenResult 是否开通结果
   * @param limitedCallback SDK 开通验证回调
   */
  private void processCheckOpenResult(
      F2fpayCheckOpenResult f2fpayCheckOpenResult,
      IF2FPaySwitchOnVerifier.Callback limitedCallback,
      Activity activity) {

    // Three outcomes: an unsuccessful result fails and still starts verification, an unopened
    // state starts verification, and open on both sides ends in gnCheckOpenSuccess.
    checkOpenResult = f2fpayCheckOpenResult;

    if (checkOpenResult != null) {

      GNTPAUserIdTracker.INSTANCE.onCheckOpenResult(
          true,
          checkOpenResult.openFlag+"",
          null,
          null
      );

      // The listener gets a failure that uses the server code and message, with a localized
      // "request not successful" text. Verification still starts, but the saved session has no
      // check-open result, so the switch-on request is later built with a null public key.
      if (!f2fpayCheckOpenResult.success) {
        if (checkOpenCallback != null) {
          ResultError int003 =
              new ResultError(
                  f2fpayCheckOpenResult.errorCode,
                  f2fpayCheckOpenResult.errorMessage,
                  new CommonMultiLangProvider().getRequestNotSuccess());
          checkOpenCallback.gnCheckOpenFailed(isGnOpened, int003);
        }

        F2FOpenEnvUtils.saveSession(new F2FOpenEnvUtils.F2fSession(null, limitedCallback));
        Map<String, String> extendInfo = f2fpayCheckOpenResult.extendInfo;
        // The verify id comes from extendInfo's securityId; a null extendInfo passes null, which
        // checkAuthProduct rejects when the cross-border switch is on.
        checkAuthProduct(activity, extendInfo!=null?extendInfo.get("securityId"):null);

        return;
      }

      // For example, a server openFlag of true with the stored flag still at its default false
      // goes through verification again. Saving the result lets dispatchSwitchOnVerify use its
      // publicKey.
      if (!f2fpayCheckOpenResult.openFlag || !isGnOpened) {
        F2FOpenEnvUtils.saveSession(new F2FOpenEnvUtils.F2fSession(checkOpenResult, limitedCallback));
        Map<String, String> extendInfo = f2fpayCheckOpenResult.extendInfo;
        checkAuthProduct(activity, extendInfo!=null?extendInfo.get("securityId"):null);
        return;
      }

      // 剩下 openFlag && isGnOpened 的情况：已开通
      if (checkOpenCallback != null) {
        checkOpenCallback.gnCheckOpenSuccess();
      }
    }
  }

  /**
   * Cross-border on: validate the verify id and activity, then run UAP verification. Cross-border
   * off: launch GnTpaPaymentVerifyActivity with "verifyPin" and take no further action here.
   */
  private void checkAuthProduct(Activity activity, @Nullable String verifyId) {

    CommonMultiLangProvider multiLangProvider = new CommonMultiLangProvider();
    String errMsg = multiLangProvider.getUapCommonErrorMsg();

    if (DrabelioAmcsCenter.INSTANCE.isCrossBorderOpen()) {
      // A null or empty id is uploaded, logged as an error and reported as a failure; no
      // verification is started.
      if (TextUtils.isEmpty(verifyId)) {

        uploadOpenFailure("-", "CUSTOM_VERIFY_ID_EMPTY", "Verify Id is empty in checkAuthProductToF2fpaySwitchOn()", true);

        LogUtils.e(new IllegalArgumentException("verifyId is empty"), true);

        if (checkOpenCallback != null) {
          checkOpenCallback.gnOnSwitchOnFailed("verifyId empty", errMsg);
        }

        return;
      }

      // Only a null activity is replaced by the top activity, and that replacement is rejected if
      // it is null or finishing. An activity passed in is used without the finishing check.
      if (activity == null){
        activity = TopActivityProvider.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {

          uploadOpenFailure("-", "CUSTOM_ACTIVITY_NULL_OR_FINISHING", "Activity is null or finishing in checkAuthProductToF2fpaySwitchOn()", true);

          if (checkOpenCallback != null) {
            // All three failure paths in this method pass the same "verifyId empty" code with the
            // localized UAP error text.
            checkOpenCallback.gnOnSwitchOnFailed("verifyId empty", errMsg);
          }

          return;
        }
      }

      /**
       * 调用 UapWrapper 验证
       */
      uapWrapper.startVerify(
          activity,
          verifyId,
          new DefaultUapVerifyCallback(activity) {
            @Override
            public void onCancel(@NotNull String code, @NotNull String msg) {
                // cancel switchOn flow
                if (GnSwitchController.this.checkOpenCallback != null) {
                  GnSwitchController.this.checkOpenCallback.gnOnSwitchOnCanceled();
                }
            }

            @Override
            public void onSuccess() {
              // The token id is null because the cross-border request carries the verify id as
              // securityId instead.
              GnSwitchController.this.dispatchSwitchOnVerify(verifyId, null);
            }

            @Override
            public void onError(@NotNull String code, @NotNull String msg) {

              uploadOpenFailure("-", "CUSTOM_UAP_FAILED", code, true);

              if (checkOpenCallback != null) {
                checkOpenCallback.gnOnSwitchOnFailed("verifyId empty", errMsg);
              }
            }
          });

    } else {
      GnTpaPaymentVerifyActivity.startGnVerifyActivity(
          ClientHelper.INSTANCE.getClient().getContext(), "verifyPin");
    }
  }

  /**
   * Returns silently if no session is stored, so the flow simply stops. The request's public key
   * comes from the session's check-open result when there is one.
   */
  private void dispatchSwitchOnVerify(@NonNull String verifyID, @Nullable String tokenId) {
    F2FOpenEnvUtils.F2fSession f2fSession = F2FOpenEnvUtils.getSession();
    if (f2fSession == null) {
      return;
    }

    Application context = ClientHelper.INSTANCE.getClient().getContext();

    // 构建 request
    F2fpaySwitchOnRequest request =
        DefaultOpenComponent.buildPasswordSwitchOnRequest(
            context,
            "",
            f2fSession.checkOpenResult != null ? f2fSession.checkOpenResult.publicKey : null
            );

    Map<String, String> extMap = new ArrayMap<>();


    // The business number is added in both branches.
    String bizNo = f2fSession.getBusinessNo();
    if (DrabelioAmcsCenter.INSTANCE.isCrossBorderOpen()) {
      // metaInfo is added only if face check is enabled or the sec-auth menu is on, the same rule
      // putRequestExtras uses.
      if (memberInfoStorage.getMemberCheckAbleFromCache().isFaceEnable() || DeviceBioAmcsCenter.INSTANCE.isSecAuthMenuEnabled()) {
        extMap.put("metaInfo", uapWrapper.getEnvData(context, 4, null));
      }
      extMap.put("sceneType", "ENABLE_QR_PAY");
      extMap.put("securityId", verifyID);
    } else {
      extMap.put("tokenId", tokenId);
    }

    extMap.put("businessNo", bizNo);

    LogUtils.Companion.i("extMap" + extMap.toString());

    // This replaces any extParams the builder set. The session callback then continues the flow;
    // the limitedCallback saved by this class passes the request to doSwitchOn.
    request.extParams = extMap;
    LogUtils.Companion.e("request--->" + request.toString());

    // 继续走回调
    f2fSession.getCallback().onVerifyCallback(request);
  }

  /**
   * Fills the check-open RPC extras. Later puts would overwrite earlier keys, but the keys written
   * here are all different.
   */
  private void putRequestExtras(@NonNull Map<String, String> extMap) {

    extMap.put("bizType", "GNT_RETAIL_PAY");
    if (DrabelioAmcsCenter.INSTANCE.isCrossBorderOpen()) {
      if (memberInfoStorage.getMemberCheckAbleFromCache().isFaceEnable() || DeviceBioAmcsCenter.INSTANCE.isSecAuthMenuEnabled()) {
        extMap.put("metaInfo", uapWrapper.getEnvData(ClientHelper.INSTANCE.getClient().getContext(), 4, null));
      }
      extMap.put("sceneType", "ENABLE_QR_PAY");
    }

    // Device-bio info is added whenever its config flag is on, independent of the cross-border
    // switch.
    if (DeviceBioAmcsCenter.INSTANCE.isDeviceBioEnabled()) {
      String deviceBioJson = JsonUtilsKt.toJson(
              DeviceBioManager.INSTANCE.getDeviceBioInfo(ClientHelper.INSTANCE.getClient().getContext())
      );
      extMap.put("deviceBioInfo", deviceBioJson);
    }

  }

  /**
   * execute runs the RPC through IAPAsyncTask and needs the request's extParams to be non-null,
   * which dispatchSwitchOnVerify guarantees. onSuccess and onFailure then update the stored flag
   * and notify the listener.
   */
  private void doSwitchOn(F2fpaySwitchOnRequest f2fpaySwitchOnRequest) {

    GNTPAUserIdTracker.INSTANCE.onSwitchOnRequest();

    IAPAsyncTask.asyncTask(
        new F2FPayAsyncTask.F2FPayRunner<BaseServiceResult>() {
          @Nullable
          @Override
          public BaseServiceResult execute() throws Exception {

            f2fpaySwitchOnRequest.extParams.put("bizType", "GNT_RETAIL_PAY");
            f2fpaySwitchOnRequest.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo();
            return getSwitchFacade().switchOn(f2fpaySwitchOnRequest);
          }

          @Override
          public void onSuccess(@NonNull BaseServiceResult result) {
            super.onSuccess(result);
            // Persists the server result, so an unsuccessful response also stores false.
            setGnOpened(result.success);

            GNTPAUserIdTracker.INSTANCE.onSwitchOnResponse(
                result.success,
                result.errorCode,
                result.errorMessage
            );

            // Persistence and tracking above happen even when no listener is set.
            if (checkOpenCallback == null) return;

            if (result.success) {
              checkOpenCallback.gnOnSwitchStatusChanged(
                  true, GnICheckOpenComponentCallBack.GNStatusChangeCausedBy.GN_SWITCH_ON);
            } else {
              checkOpenCallback.gnOnSwitchOnFailed(result.errorCode, result.errorMessage);
            }
          }

          @Override
          public void onFailure(IAPError iapError) {
            super.onFailure(iapError);

            uploadOpenFailure("sellania.mobileprod.f2fpay.switchon", iapError.errorCode,
                iapError.errorMessage, true);

            GNTPAUserIdTracker.INSTANCE.onSwitchOnResponse(
                false,
                iapError.errorCode,
                iapError.errorMessage
            );

            // An RPC failure clears both the stored flag and the cached check-open result.
            setGnOpened(false);

            checkOpenResult = null;

            if (checkOpenCallback != null) {
              checkOpenCallback.gnOnSwitchOnFailed(iapError.errorCode, iapError.errorMessage);
            }
          }
        });
  }

  private F2fpaySwitchFacade getSwitchFacade() {
    return RPCProxyHost.getInterfaceProxy(F2fpaySwitchFacade.class);
  }

  public void setCheckOpenCallback(GnICheckOpenComponentCallBack callback) {
    checkOpenCallback = callback;
  }

  /**
   * Write-through: the field and the KeyValueStore entry "is_opened_gn" are always updated
   * together.
   */
  protected void setGnOpened(boolean gnOpened) {
    isGnOpened = gnOpened;
    KeyValueStore.putBoolean("is_opened_gn", isGnOpened);
  }

  /**
   * Does nothing without a listener. On success it also calls IAPConnect.clear() after notifying
   * the listener.
   */
  public void switchOff2() {

    if (checkOpenCallback == null) return;

    GNTPAUserIdTracker.INSTANCE.onSwitchOffRequest();

    IAPAsyncTask.asyncTask(
        new F2FPayAsyncTask.F2FPayRunner<BaseServiceResult>() {
          @Nullable
          @Override
          public BaseServiceResult execute() throws Exception {
            GNSwitchOffRequest switchOffRequest = new GNSwitchOffRequest();
            switchOffRequest.extParams.put("bizType", "GNT_RETAIL_PAY");
            // The tid is the SDK utdid from the config center utilities.
            switchOffRequest.tid = AMCSConfigCenterUtilsKt.getUtdidForSDK();
            switchOffRequest.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo();
            return getSwitchFacade().switchOff(switchOffRequest);
          }

          @Override
          public void onSuccess(@NonNull BaseServiceResult result) {
            super.onSuccess(result);

            GNTPAUserIdTracker.INSTANCE.onSwitchOffResponse(
                result.success,
                result.errorCode,
                result.errorMessage
            );

            // Stored as not opened whatever result.success says; only onFailure leaves the flag
            // unchanged.
            setGnOpened(false);
            if (result.success) {
              uploadSuspendSuccess();
              checkOpenCallback.gnOnSwitchStatusChanged(
                  false, GnICheckOpenComponentCallBack.GNStatusChangeCausedBy.GN_SWITCH_OFF);
              IAPConnect.clear();
            } else {
              uploadSuspendFailure(result.errorCode, result.errorMessage);
              checkOpenCallback.gnOnSwitchOffFailed(result.errorCode, result.errorMessage);
            }
          }

          @Override
          public void onFailure(IAPError iapError) {
            super.onFailure(iapError);

            uploadSuspendFailure(iapError.errorCode, iapError.errorMessage);

            GNTPAUserIdTracker.INSTANCE.onSwitchOffResponse(
                false,
                iapError.errorCode,
                iapError.errorMessage
            );

            checkOpenCallback.gnOnSwitchOffFailed(iapError.errorCode, iapError.errorMessage);
          }
        });
  }


  /**
   * No-op when the tracker is null; the trailing "-" fills the tracker's last argument.
   */
  public void uploadOpenFailure(String operationType, String code, String message, Boolean isWalletLogin) {

    if (rmsTracker != null) {
      rmsTracker.uploadFailedRmsTrackerForOpenBscanCCrossborder(
          operationType,
          code,
          message,
          isWalletLogin,
          "-"
      );
    }

  }

  /**
   * Uploads switch-off failures under the switchoff operation name; no-op without a tracker.
   */
  public void uploadSuspendFailure(String code, String message) {

    if (rmsTracker != null) {
      rmsTracker.uploadFailedRmsTrackerForSuspendQr(
          "sellania.mobileprod.f2fpay.switchoff",
          code,
          message,
          "-"
      );
    }
  }

  public void uploadSuspendSuccess() {

    if (rmsTracker != null) {
      rmsTracker.uploadSuccessRmsTrackerForSuspendQr();
    }
  }

}
