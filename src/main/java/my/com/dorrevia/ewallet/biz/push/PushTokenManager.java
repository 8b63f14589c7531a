/*
 * Keeps this device's Firebase push token registered with the server and bound to the logged-in
 * user, but only for users inside the "push_migrates_switch" grayscale. A token arrives from a
 * token change or from tryReportToken2, which reads it directly or asks Firebase asynchronously.
 * doReportToken then stores it as currentToken and sends it unless a report of the same token is
 * already in flight. Binding and unbinding pair the user id with the device's UTDID. Server calls
 * answer on the executor thread of PushTokenServerApiDelegate, where the callbacks update
 * tokenBound and pass each outcome to PushTokenEventTracker.
 */
package my.com.dorrevia.ewallet.biz.push;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ta.utdid2.device.UTDevice;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class PushTokenManager implements PushMigrationContract.IPushTokenOperator {
  
  private static final String logTag = "PushTokenBiz";
  
  /**
   * Holds the last token handed to doReportToken, set even when that report is skipped as a
   * duplicate; it is null until the first token is seen, so bind and unbind events may log null.
   */
  private String currentToken;
  
  private PushMigrationContract.IPushTokenServerApi serverApi;
  
  private PushMigrationContract.IPushTokenTracker eventTracker;
  
  /**
   * Written from executor callbacks and read from isPushTokenBound; volatile so reads see the
   * latest write.
   */
  private volatile boolean tokenBound;
  
  /**
   * Holds the tokens whose report is currently in flight; each is removed when its report succeeds
   * or fails, so the same token can be reported again afterwards.
   */
  private ArrayList<String> reportedTokens = new ArrayList<>();
  
  
  private PushTokenManager() {
    this.serverApi = new PushTokenServerApiDelegate();
    this.eventTracker = new PushTokenEventTracker();
  }
  
  /**
   * The holder class is initialised on the first call, so the JVM creates the single instance,
   * with its server API and tracker, lazily and once.
   */
  public static PushTokenManager getInstance() {
    return InstanceHolder.instance;
  }
  
  @Override
  public void handlePushTokenChanged2(String newToken) {
    // Every operator method starts with this gate, which reads the stored mobile number on each
    // call, so a change of config or account applies from the next call.
    if (!isMigrationEnabled()) {
      LoggerWrapper.d(logTag, "current user not match push migration, ignore handlePushTokenChanged()");
      return;
    }
    
    LoggerWrapper.i(logTag, "handlePushTokenChanged, new token = " + newToken);
    
    eventTracker.onTokenRequestSuccess(newToken, UserInfoManager.instance().getUserId());
    
    doReportToken(newToken);
  }
  
  @Override
  public void bindToken2(String userId) {
    if (!isMigrationEnabled()) {
      LoggerWrapper.d(logTag, "current user not match push migration, ignore bindToken()");
      return;
    }
    
    String deviceId = UTDevice.getUtdid(App.getInstance());
    LoggerWrapper.i(logTag, "bindToken, user = " + userId + " , deviceId = " + deviceId);
    // This call runs asynchronously, and tokenBound changes only when the callback fires, so
    // isPushTokenBound can still return the old state right after bindToken2 returns.
    serverApi.bindToken(userId, deviceId, new PushMigrationContract.PushTokenBindCallback() {
      @Override
      public void onBindSuccess(String userId, String deviceId) {
        LoggerWrapper.i(logTag, String.format("push token bind success, deviceId = %s , userId = %s, token may = %s",
            deviceId,
            userId,
            currentToken));
        
        // The userId here is the one echoed back by the callback, while the failure branch uses
        // the method argument.
        eventTracker.onTokenBindSuccess(currentToken, userId);
        tokenBound = true;
      }
      
      @Override
      public void onBindFailure() {
        LoggerWrapper.w(logTag, "push token bind fail, user may not receive push notification.");
        
        eventTracker.onTokenBindFailed(currentToken, userId);
        tokenBound = false;
      }
    });
  }
  
  
  @Override
  public void unbindToken2(final String userId) {
    if (!isMigrationEnabled()) {
      LoggerWrapper.d(logTag, "current user not match push migration, ignore unbindToken()");
      return;
    }
    
    final String deviceId = UTDevice.getUtdid(App.getInstance());
    LoggerWrapper.i(logTag, "unbindToken, user = " + userId + " , deviceId = " + deviceId);
    
    // Unbind leaves tokenBound untouched on both outcomes; outside a bind failure, only
    // clearBindState resets it.
    serverApi.unbindToken(userId, deviceId, new PushMigrationContract.PushTokenUnBindCallback() {
      @Override
      public void onUnbindSuccess() {
        LoggerWrapper.i(logTag, String.format("push token unbind success, deviceId = %s , userId = %s, token may = %s",
            deviceId,
            userId,
            currentToken));
        
        eventTracker.onTokenUnbindSuccess(currentToken, userId);
      }
      
      @Override
      public void onUnbindFailure() {
        LoggerWrapper.w(logTag, "push token unbind fail, user may not receive push notification.");
        
        eventTracker.onTokenUnbindFailed(currentToken, userId);
      }
    });
  }
  
  @Override
  public void tryReportToken2() {
    if (!isMigrationEnabled()) {
      LoggerWrapper.d(logTag, "current user not match push migration, ignore tryReportToken()");
      return;
    }
    
    // When this synchronous read yields null or an empty string, the asynchronous request below is
    // used instead.
    String token = FirebaseInstanceId.getInstance().getToken();
    
    if (!TextUtils.isEmpty(token)) {
      LoggerWrapper.d(logTag, "directly get push token success, token = " + token);
      
      eventTracker.onTokenRequestSuccess(token, UserInfoManager.instance().getUserId());
      
      doReportToken(token);
      return;
    }
    LoggerWrapper.d(logTag, "directly get push token fail");
    // Only one of the two listeners runs once the task completes, and the success path reports the
    // token the same way as the direct read.
    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            LoggerWrapper.w(logTag, "async get token fail, exception = " + e);
            eventTracker.onTokenRequestFailed(e);
            LogUtils.logException(e);
          }
        })
        .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
          @Override
          public void onSuccess(InstanceIdResult instanceIdResult) {
            String newToken = instanceIdResult.getToken();
            eventTracker.onTokenRequestSuccess(newToken, UserInfoManager.instance().getUserId());
            LoggerWrapper.i(logTag, "async get token success, token = " + newToken);
            doReportToken(newToken);
          }
        });
  }
  
  @Override
  public void clearBindState() {
    tokenBound = false;
  }
  
  /**
   * request server to report current deviceId and push token
   */
  private void doReportToken(String token) {
    // This assignment comes before the duplicate check, so bind and unbind logs see the newest
    // token even when no new report is sent.
    currentToken = token;
    synchronized (reportedTokens) {
      // The check and the add share one lock, so two threads delivering token "A" at the same time
      // start only one report.
      if (reportedTokens.contains(token)) {
        return;
      }
      reportedTokens.add(token);
    }
    LoggerWrapper.d(logTag, "doReportToken " + token);
    String deviceId = UTDevice.getUtdid(App.getInstance());
    serverApi.reportToken(token, deviceId, new PushMigrationContract.PushTokenReportCallback() {
      @Override
      public void onReportSuccess(String token) {
        LoggerWrapper.i(logTag, "push token report success");
        // Removal happens on the executor thread while add happens on the caller's thread, so
        // both are guarded by the list's lock.
        synchronized (reportedTokens) {
          reportedTokens.remove(token);
        }
        // The user id is read when the report completes, not when it was sent.
        String userId = UserInfoManager.instance().getUserId();
        
        eventTracker.onTokenReportSuccess(token, userId);
      }
      
      @Override
      public void onReportFailure(String token) {
        LoggerWrapper.w(logTag, "push token report fail, device may not receive push notification.");
        synchronized (reportedTokens) {
          reportedTokens.remove(token);
        }
        eventTracker.onReportFailed();
      }
    });
  }
  
  private boolean isMigrationEnabled() {
    String mobileNumber = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
    return ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "push_migrates_switch");
  }
  
  public boolean isPushTokenBound() {
    return this.tokenBound;
  }
  
  private static final class InstanceHolder {
    
    private static PushTokenManager instance = new PushTokenManager();
    
  }
  
}
