/*
 * Handles Firebase Cloud Messaging events for the app. Every incoming message first goes to
 * PushReceiver. A message with a data payload is then copied into a Bundle, so CleverTap can check
 * whether it sent the push. CleverTap pushes go to handleCleverTapPush and other pushes to
 * TNGNotifiManager. Refreshed tokens are passed to PushTokenManager.
 */
package my.com.dorrevia.ewallet.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iap.ac.android.gradient.clevertap.CleverTapVersionUtils;

import java.util.Map;

import my.com.dorrevia.common.push.PushTokenManager;
import my.com.dorrevia.common.push.PushReceiver;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.notification.TNGNotifiManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.logger.i("MyFirebaseMessagingService  onMessageReceived");
        PushReceiver.onReceivePush(remoteMessage);
        // Any failure while reading or rendering the payload is caught and logged, so a malformed
        // push cannot crash the service.
        try {
            // Messages with an empty data map get no notification from this method.
            if (remoteMessage.getData().size() > 0) {
                Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
                // CleverTap inspects the Bundle built above rather than the RemoteMessage.
                if (CleverTapAPI.getNotificationInfo(extras).a) {
                    handleCleverTapPush(extras);
                } else {
                    TNGNotifiManager.getInstance().makeNotification(this, remoteMessage);
                }
            }
        } catch (Throwable t) {
            Logger.d("Error parsing FCM message", t);
        }
    }
    private void handleCleverTapPush(Bundle extras) {
        // Only older CleverTap versions take the custom route, and then only when the deep link
        // starts with tngdwallet.
        if (CleverTapVersionUtils.isCleverTapOld()) {
            // A missing wzrk_dl becomes an empty string, which sends the push to CleverTap's own
            // renderer.
            String deeplink = extras.getString("wzrk_dl", "");

            if (!TextUtils.isEmpty(deeplink) && deeplink.startsWith("tngdwallet")) {
                // The processed link is stored under scheme, and the nt and nm extras default to
                // empty strings when absent.
                extras.putString("scheme", TNGNotifiManager.getInstance().spliceParams(deeplink));
                TNGNotifiManager.getInstance().makeNotification(this, extras, extras.getString("nt", ""), extras.getString("nm", ""));
            } else {
                CleverTapAPI.createNotification(getApplicationContext(), extras);
            }
        } else {
            CleverTapAPI.createNotification(getApplicationContext(), extras);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.logger.i("+++MyFirebaseMessagingService----" + token);
        // The new token is forwarded so PushTokenManager can act on the change.
        PushTokenManager.getInstance().handlePushTokenChanged(token);
    }
}
