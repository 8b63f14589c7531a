/*
 * Records push notification events to the monitoring log under the source "push_notification". One
 * event fires when a Firebase message arrives, built from its notification title and body plus its
 * data payload. The other fires when a push is opened, built from every key in the launch bundle.
 * Both methods are static, share no state besides the source name, and do nothing on null input.
 */
package my.com.dorrevia.ewallet.biz.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PushEventTracker {
  
  private static String eventSource = "push_notification";
  
  public static void trackNotificationArrived(RemoteMessage remoteMessage) {
    if (remoteMessage == null) {
      return;
    }
    
    HashMap<String, String> customLogs = new HashMap<>();
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    // map转换
    Map<String, String> data = remoteMessage.getData();
    if (notification != null) {
      String pushTitle = notification.getTitle();
      String pushMessage = notification.getBody();
      
      // An empty or null title or body is logged as "-"; data keys added below overwrite these two
      // keys if their names collide.
      customLogs.put("PUSH_TITLE_KEY", TextUtils.isEmpty(pushTitle) ? "-" : pushTitle);
      customLogs.put("PUSH_MESSAGE_KEY", TextUtils.isEmpty(pushMessage) ? "-" : pushMessage);
    }
    if (data != null) {
      customLogs.putAll(data);
    }
    MonitorWrapper.behaviour("MPPush_Notification_Arrived", eventSource, customLogs);
  }
  
  public static void trackPushOpen(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // Bundles carrying neither msgId nor scheme produce no event at all.
    if (!bundle.containsKey("msgId") &&
        !bundle.containsKey("scheme")) {
      // 不自己的push不处理
      return;
    }
  
    HashMap<String, String> customLogs = new HashMap<>();
    // 取Fcm push透传出来的字段
    Set<String> keys = bundle.keySet();
    if (keys != null) {
      for (String key : keys) {
        if (key == null) {
          continue;
        }
        // A null value is logged as the string "null" through String.valueOf, and non-string
        // values are logged by their toString.
        customLogs.put(key, String.valueOf(bundle.get(key)));
      }
    }
    MonitorWrapper.behaviour("MPPush_Push_Open", eventSource, customLogs);
  }
  
}
