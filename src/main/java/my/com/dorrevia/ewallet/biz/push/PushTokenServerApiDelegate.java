/*
 * Sends push token report, bind and unbind requests to the server through the PushFacade RPC
 * proxy, each on the shared executor from AblRpcHelper. The outcome reaches the caller's callback
 * on that executor thread. The two builders fill the requests with fixed app, workspace and OS
 * fields plus the ids passed in. Report and bind retry only when the RPC throws, up to five
 * attempts, while unbind makes a single attempt.
 */
package my.com.dorrevia.ewallet.biz.push;

import android.os.Build;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.AblRpcHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.AppVersion;
import my.com.dorrevia.common.push.bind.PushBindRequest;
import my.com.dorrevia.common.push.report.PushFacade;
import my.com.dorrevia.common.push.report.PushReportRequest;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class PushTokenServerApiDelegate implements PushMigrationContract.IPushTokenServerApi {
  
  private static final String logTag = "PushTokenBiz";
  
  /**
   * This is the inclusive upper bound of the attempt counter: with initialRetryCount 0, attempts
   * run for counts 0 through 4, five in total.
   */
  private static final int maxRetryCount = 4;
  
  private static final int initialRetryCount = 0;
  
  private PushReportRequest buildReportRequest(String thirdDeviceId, String deviceId) {
    App clientContext = App.getInstance();
    
    PushReportRequest request = new PushReportRequest();
    request.appId = "APP_ID_PLACEHOLDER";
    request.workspaceId = "PROD";
    // deliveryToken carries the device id, while the Firebase token goes in
    // thirdChannelDeviceToken below.
    request.deliveryToken = deviceId;
    request.osType = "1";
    request.imei = "";
    request.imsi = "";
    request.appVersion = String.valueOf(AppVersion.versionCode);
    // The network type is sampled when the request is built, before the RPC is queued.
    request.connectType = PushUtils.getConnectType(clientContext);
    request.model = Build.MODEL;
    request.thirdChannelDeviceToken = thirdDeviceId;
    request.thirdChannel = "6";
    request.channel = "Google Play";
    return request;
  }
  
  private PushBindRequest buildBindRequest(String userId, String deviceId) {
    PushBindRequest request = new PushBindRequest();
    request.appId = "APP_ID_PLACEHOLDER";
    request.workspaceId = "PROD";
    request.userId = userId;
    request.deliveryToken = deviceId;
    request.osType = "1";
    return request;
  }
  
  @Override
  public void reportToken(final String token, String deviceId, final PushMigrationContract.PushTokenReportCallback callback) {
    final PushReportRequest request = buildReportRequest(token, deviceId);
    AblRpcHelper.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        boolean reportSuccess = false;
        // A call that returns, whether it succeeded or not, ends the loop, and only an exception
        // leads to another attempt; a null result or success false counts as failure without a
        // retry.
        for (int retryCount = initialRetryCount; retryCount <= maxRetryCount; retryCount++) {
          PushFacade pushFacade = RPCProxyHost.getInterfaceProxy(PushFacade.class);
          try {
            LoggerWrapper.i(logTag, "execute rpc to report push token, retry count = " + retryCount);
            BaseRpcResult result = pushFacade.reportToken(request);
            reportSuccess =  result != null && result.success;
            break;
          } catch (Exception e) {
            LoggerWrapper.w(logTag, "report push token rpc error, retry count = " + retryCount, e);
            LogUtils.logException(e);
          }
        }
        // After five exceptions reportSuccess stays false, so the callback receives exactly one of
        // its two calls.
        if (reportSuccess) {
          callback.onReportSuccess(token);
        } else {
          callback.onReportFailure(token);
        }
      }
    });
  }
  
  @Override
  public void bindToken(final String userId, String deviceId, final PushMigrationContract.PushTokenBindCallback callback) {
    final PushBindRequest request = buildBindRequest(userId, deviceId);
    AblRpcHelper.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        boolean bindSuccess = false;
        for (int retryCount = initialRetryCount; retryCount <= maxRetryCount; retryCount++) {
          PushFacade pushFacade = RPCProxyHost.getInterfaceProxy(PushFacade.class);
          try {
            LoggerWrapper.i(logTag, "execute rpc to bind push token, retry count = " + retryCount);
            BaseRpcResult result = pushFacade.bindToken(request);
            bindSuccess =  result != null && result.success;
            break;
          } catch (Exception e) {
            LoggerWrapper.w(logTag, "bind push token rpc error, retry count = " + retryCount, e);
            LogUtils.logException(e);
          }
        }
        if (bindSuccess) {
          // request.deliveryToken holds the device id passed in, so the callback gets back the
          // same user and device pair that was bound.
          callback.onBindSuccess(userId, request.deliveryToken);
        } else {
          callback.onBindFailure();
        }
      }
    });
  }
  
  @Override
  public void unbindToken(final String userId, String deviceId, final PushMigrationContract.PushTokenUnBindCallback callback) {
    // Unbind reuses the bind request shape, holding the same user id and device id.
    final PushBindRequest request = buildBindRequest(userId, deviceId);
    AblRpcHelper.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        boolean unBindSuccess = false;
        // The bound equals the start value, so the body runs once with count 0 and an exception is
        // not retried.
        for (int retryCount = initialRetryCount; retryCount <= initialRetryCount; retryCount++) {
          PushFacade pushFacade = RPCProxyHost.getInterfaceProxy(PushFacade.class);
          try {
            BaseRpcResult result = pushFacade.unBindToken(request);
            unBindSuccess =  result != null && result.success;
          } catch (Exception e) {
            LoggerWrapper.w(logTag, "unbind push token rpc error, retry count = ", e);
            LogUtils.logException(e);
          }
        }
        if (unBindSuccess) {
          callback.onUnbindSuccess();
        } else {
          callback.onUnbindFailure();
        }
      }
    });
  }
  
}
