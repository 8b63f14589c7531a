/*
 * Logs push token lifecycle events under the source "PushToken", with one monitoring event per
 * method of the tracker contract. Success events carry only the token and user id passed in.
 * Failure events also carry shared diagnostics from buildCommonParams: Google Play services
 * availability and version, whether the network is connected, and the logged-in user id. Each call
 * builds a fresh map, so the tracker holds no state between events.
 */
package my.com.dorrevia.ewallet.biz.push;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.net.NetworkUtils;

public class PushTokenEventTracker implements PushMigrationContract.IPushTokenTracker {
  
  private static String eventSource = "PushToken";
  
  @Override
  public void onTokenRequestSuccess(String token, String userId) {
    Map<String, String> params = new HashMap<>(4);
    params.put("userId", userId);
    params.put("token", token);
    MonitorWrapper.behaviour("token_request_success", eventSource, params);
  }
  
  @Override
  public void onTokenRequestFailed(Exception e) {
    Map<String, String> params = buildCommonParams();
    // The exception must be non-null, since toString is called on it directly.
    params.put("exception", e.toString());
    MonitorWrapper.behaviour("token_request_failed", eventSource, params);
  }
  
  @Override
  public void onTokenReportSuccess(String token, String userId) {
    Map<String, String> params = new HashMap<>(2);
    params.put("token", token);
    params.put("userId", userId);
    MonitorWrapper.behaviour("token_report_success", eventSource, params);
  }
  
  @Override
  public void onReportFailed() {
    Map<String, String> params = buildCommonParams();
    
    MonitorWrapper.behaviour("token_report_failed", eventSource, params);
  }
  
  @Override
  public void onTokenBindSuccess(String token, String userId) {
    Map<String, String> params = new HashMap<>(2);
    params.put("token", token);
    params.put("userId", userId);
    MonitorWrapper.behaviour("token_bind_success", eventSource, params);
  }
  
  @Override
  public void onTokenBindFailed(String token, String userId) {
    // The userId set by buildCommonParams is replaced below by the argument, so the event records
    // the user the bind was attempted for rather than whoever is logged in now.
    Map<String, String> params = buildCommonParams();
    
    params.put("token", token);
    params.put("userId", userId);
    MonitorWrapper.behaviour("token_bind_failed", eventSource, params);
  }
  
  /**
   * 构建push相关默认信息
   */
  private Map<String, String> buildCommonParams() {
    // Reads device state at the moment of the call, so values can differ between events, and a
    // null current user id is stored as a null map value.
    Map<String, String> params = new HashMap<>(8);
    // Gms情况
    params.put("GmsAvailable", Boolean.toString(PushUtils.isGmsAvailable()));
    // Gms版本
    params.put("GmsVersion", String.valueOf(GoogleApiAvailability.getInstance().getApkVersion(App.getInstance())));
    // 网络情况
    params.put("Network", Boolean.toString(NetworkUtils.isNetworkConnected(App.getInstance())));
    
    params.put("userId", UserInfoManager.instance().getUserId());
    return params;
  }
  
  @Override
  public void onTokenUnbindSuccess(String token, String userId) {
    Map<String, String> params = new HashMap<>(2);
    params.put("token", token);
    params.put("userId", userId);
    MonitorWrapper.behaviour("token_unbind_success", eventSource, params);
  }
  
  @Override
  public void onTokenUnbindFailed(String token, String userId) {
    // As with a bind failure, the caller's userId overrides the logged-in one written by
    // buildCommonParams.
    Map<String, String> params = buildCommonParams();
    
    params.put("token", token);
    params.put("userId", userId);
    MonitorWrapper.behaviour("token_unbind_failed", eventSource, params);
  }
  
}
