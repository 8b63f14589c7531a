/*
 * Declares the contracts between four parts: the push token operator, the server calls it makes,
 * the callbacks those calls answer through, and the tracker that logs each outcome. The server API
 * takes one callback per request, and the operator reacts to those callbacks by updating its bind
 * state and notifying the tracker.
 */
package my.com.dorrevia.ewallet.biz.push;

/**
 * Define push migration contract.
 */
public interface PushMigrationContract {
  
  /**
   * 需要操作服务器端bind/unbind的回调方法
   */
  interface IPushTokenOperator {
    
    void handlePushTokenChanged2(String newToken);
    
    void bindToken2(String userId);
    
    void unbindToken2(String userId);
    
    void tryReportToken2();
    
    void clearBindState();
    
  }
  
  /**
   * 封装所有server端调用
   */
  interface IPushTokenServerApi {
    
    /**
     * The token argument is the Firebase push token, and the report callback receives that same
     * token back with its result.
     */
    void reportToken(String token, String deviceId, PushTokenReportCallback callback);
    
    void bindToken(String userId, String deviceId, PushTokenBindCallback bindCallback);
    
    void unbindToken(String userId, String deviceId, PushTokenUnBindCallback unbindCallback);
    
  }
  
  interface PushTokenReportCallback {
    
    void onReportSuccess(String token);
    
    void onReportFailure(String token);
  }
  
  interface PushTokenBindCallback {
    
    /**
     * The bind success callback echoes the user id and device id, while failure carries no
     * details.
     */
    void onBindSuccess(String userId, String deviceId);
    
    void onBindFailure();
  }
  
  interface PushTokenUnBindCallback {
    
    void onUnbindSuccess();
    
    void onUnbindFailure();
  }
  
  /**
   * 用于上报push token相关行为
   */
  interface IPushTokenTracker {
    
    void onTokenRequestSuccess(String token, String userId);
    
    void onTokenRequestFailed(Exception e);
    
    void onTokenReportSuccess(String token, String userId);
    
    void onReportFailed();
    
    void onTokenBindSuccess(String token, String userId);
    
    void onTokenBindFailed(String token, String userId);
    
    void onTokenUnbindSuccess(String token, String userId);
    
    void onTokenUnbindFailed(String token, String userId);
  }
}
