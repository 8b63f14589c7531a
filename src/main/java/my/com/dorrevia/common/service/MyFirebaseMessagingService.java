/*
 * Receives push messages and token updates from Firebase Cloud Messaging. Each incoming message
 * goes first to the CleverTap handler, which may render it itself. A TngdNotificationInfo is then
 * built either from the CleverTap data keys or from the FCM notification payload, and it is
 * reported to the PushTracker. The app shows its own notification only when CleverTap did not
 * render one. New tokens are forwarded to PushManagerProxy.
 */
package my.com.dorrevia.common.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import my.com.dorrevia.common.push.PushManagerProxy;
import my.com.dorrevia.common.push.PushTracker;
import my.com.dorrevia.common.push.TngdNotificationInfo;
import my.com.dorrevia.common.push.TngdPushNotificationManager;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String tag = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Created once per service instance in the constructor and used only inside
     * buildNotificationInfo.
     */
    private PushTracker tracker;

    public MyFirebaseMessagingService() {
        this.tracker = new PushTracker();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     * @Summary Called when message is received.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        LogUtils.Companion.i(tag + "onMessageReceived and message is \n " + JsonUtilsKt.toJson(remoteMessage));
        CTFcmMessageHandler ctFcmMessageHandler = new CTFcmMessageHandler();
        // The return value records whether CleverTap rendered the message. It picks the source
        // fields in buildNotificationInfo and blocks the app's own notification below.
        boolean isNotificationRendered = ctFcmMessageHandler.createNotification(getApplicationContext(), remoteMessage);
        Map<String, String> remoteData = remoteMessage.getData();

        TngdNotificationInfo notificationInfo = buildNotificationInfo(remoteMessage, isNotificationRendered);

        try {
            // The app notification is built only when every one of these holds: CleverTap did not
            // render it, the data map is not empty, it has no "af-uinstall-tracking" key, and the
            // info is not null. When CleverTap did not render the message, the info is non-null
            // only if the FCM message had a notification payload.
            if (!isNotificationRendered && !remoteData.isEmpty() && !remoteData.containsKey("af-uinstall-tracking") && null != notificationInfo) {
                TngdPushNotificationManager.INSTANCE.makeNotification(this, notificationInfo);
            }
        } catch (Throwable t) {
            Logger.d("Error parsing FCM message", t);
        }
    }

    /**
     * Returns null when CleverTap did not render the message and the message has no notification
     * payload. In that case the tracker is not called.
     */
    @Nullable
    private TngdNotificationInfo buildNotificationInfo(@NonNull RemoteMessage remoteMessage, boolean isClevertap) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        TngdNotificationInfo notificationInfo = null;

        if (isClevertap) {
            // The data keys nt, nm, wzrk_sound and wzrk_cid fill the same constructor slots that
            // the other branch fills with title, body, sound and channel id. A missing key gives
            // null for that slot.
            notificationInfo = new TngdNotificationInfo(remoteMessage.getData().get("nt"),
                    remoteMessage.getData().get("nm"), remoteMessage.getData().
                    get("wzrk_sound"), remoteMessage.getData().get("wzrk_cid"), remoteMessage.getData());
        } else if (null != notification) {
            notificationInfo = new TngdNotificationInfo(notification.getTitle(), notification.getBody(),
                    notification.getSound(), notification.getChannelId(), remoteMessage.getData());
        }
        if (null != notificationInfo) {
            this.tracker.onServicePushReceived(notificationInfo, isClevertap);
        }

        return notificationInfo;
    }

    /**
     * Called if InstanceID token is updated.
     *
     * @param s The new token.
     * @Summary Called if InstanceID token is updated.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        LogUtils.Companion.i(tag + token);
        // The token is tagged with the fixed source label "Google Play" so PushManagerProxy knows
        // which channel it came from.
        PushManagerProxy.INSTANCE.handlePushTokenChanged(token, "Google Play");
    }

    /**
     * Called when the system determines that the server deleted some messages.
     *
     * @Summary Called when the system determines that the server deleted some messages.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }
}
