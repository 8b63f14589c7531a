/*
 * Builds and routes push notifications. A remote message becomes a system notification whose tap
 * intent opens SplashActivity, with the message data copied into the extras and the scheme value
 * tagged with source=notification. handlerNotificationData takes a Bundle of such data, keeps only
 * schemes under the app's deep-link prefix, and hands them to an INotificationCallBack, falling
 * back to DefaultNotificationCallBack. A holder class owns the single instance. Its requestCode
 * and notificationId counters are shared by both makeNotification overloads.
 */
package my.com.dorrevia.ewallet.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;

import java.util.Map;
import java.util.Set;

import my.com.dorrevia.common.ActivityTracker;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.SplashActivity;

public class TNGNotifiManager {
    public static final String schemeKey = "scheme";
    public static final String schemeName = "tngdwallet";
    public static final String webviewSchemeUrl = "tngdwallet://client/dl/webview";
    public static final int channelImportance = NotificationManager.IMPORTANCE_HIGH;
    /**
     * handlerNotificationData routes only schemes that begin with this prefix; isNotificationPush
     * checks just the shorter schemeName.
     */
    private static final String schemePrefix = schemeName + "://client/dl/";
    private static TNGNotifiManager instance;
    /**
     * Public and settable; handlerNotificationData fills it with DefaultNotificationCallBack if it
     * is still null when a notification is routed.
     */
    public INotificationCallBack callBack;
    /**
     * Pre-incremented before each PendingIntent, so the first code is 1. Distinct codes stop
     * FLAG_UPDATE_CURRENT from overwriting the extras of a notification that is still pending.
     */
    private int requestCode = 0;
    /**
     * Post-incremented on each notify, starting at 1, so every notification is posted separately
     * instead of replacing the last one; the count restarts with the process.
     */
    private int notificationId = 1;

    public static TNGNotifiManager getInstance() {
        return TNGNotifiManagerHolder.instance;
    }

    /**
     * Does nothing below Android O, where channels do not exist. Re-registering an existing
     * channel id does not reset its importance, which lets makeNotification call this before every
     * post.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notification_channel_id);
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);

            NotificationChannel channel = new NotificationChannel(channelId, name, channelImportance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Requires a non-null bundle. For any such bundle it first logs an arrival tracking event,
     * then continues only for schemes under schemePrefix, appending source=notification if it is
     * missing.
     */
    public void handlerNotificationData(final Activity activity, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String scheme = bundle.getString(schemeKey);
        RegistrationTracker.behaviorEventTracking(activity, "KEY_NOTIFICATION_ARRIVED", RegistrationTracker.getNotification(scheme));
        LogUtil.logger.i(" notification 通知埋点 " + "KEY_NOTIFICATION_ARRIVED");


        LogUtil.logger.i("MyFirebaseMessagingService  scheme===" + scheme);
        if (TextUtils.isEmpty(scheme) || !scheme.startsWith(schemePrefix)) {
            return;
        }
        // Prevents adding the marker twice when makeNotification has already passed the scheme
        // through spliceParams.
        if (!scheme.contains("source=notification")) {
            scheme = spliceParams(scheme);
        }
        LogUtil.logger.i("MyFirebaseMessagingService  finalScheme===" + scheme);


        if (callBack == null) {
            callBack = new DefaultNotificationCallBack();
        }
        // With more than one tracked activity the callback fires at once; otherwise dispatch waits
        // 2500 ms on a Handler bound to the calling thread's Looper, so the caller must run on a
        // Looper thread.
        if (ActivityTracker.getInstance().getActivityCounts() > 1) {
            callBack.handleNotification(activity, bundle, scheme);
        } else {
            // Copied into a final local because the anonymous Runnable cannot capture the
            // reassigned scheme variable.
            final String finalScheme = scheme;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBack.handleNotification(activity, bundle, finalScheme);
                }
            }, 2500);
        }
    }

    /**
     * Returns true only when the bundle has a scheme entry whose string form starts with
     * schemeName; a null value becomes "null" through String.valueOf and fails the check.
     */
    public boolean isNotificationPush(Bundle pushBundle) {
        if (pushBundle == null) {
            return false;
        }
        Set < String > keySet = pushBundle.keySet();
        if (keySet == null || keySet.size() <= 0 || !pushBundle.containsKey(schemeKey)) {
            return false;
        }
        Object schemeObj = pushBundle.get(schemeKey);
        String objStr = String.valueOf(schemeObj);
        if (TextUtils.isEmpty(objStr) || !objStr.startsWith(schemeName)) {
            return false;
        }
        return true;
    }

    /**
     * Drops data-only messages that have no notification part; only messages with a title and body
     * are posted.
     */
    public void makeNotification(Context context, RemoteMessage message) {
        if (message == null) {
            return;
        }
        RemoteMessage.Notification notification = message.getNotification();
        if (notification == null) {
            return;
        }
        Map < String, String > remoteData = message.getData();
        LogUtil.logger.i("MyFirebaseMessagingService  bundle===" + remoteData);
        Bundle bundle = new Bundle();
        // With no data, the scheme becomes the bare schemeName, which passes isNotificationPush
        // but fails the schemePrefix check in handlerNotificationData.
        if (remoteData == null || remoteData.size() == 0) {
            bundle.putString(schemeKey, schemeName);
        } else {
            Set < Map.Entry < String, String >> entries = remoteData.entrySet();
            for (Map.Entry < String, String > entry : entries) {
                if (entry != null) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (TextUtils.equals(key, schemeKey)) {
                        bundle.putString(key, spliceParams(value));
                    } else {
                        bundle.putString(key, value);
                    }
                }
            }
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android O and above the channel must exist before notify, or the notification is not
        // shown.
        createNotificationChannel(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        String notification_channel_id = context.getString(R.string.notification_channel_id);
        
        Notification builtNotification = new NotificationCompat.Builder(context, notification_channel_id)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()).setBigContentTitle(notification.getTitle()))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        notificationManager.notify(notificationId++, builtNotification);
        
        
        StorageHelper.putBoolean(context,"Inboxtng",false);
    }

    /**
     * Posts a notification from a ready bundle and text. The bundle is copied into the intent as
     * given, so its scheme is not tagged here.
     */
    public void makeNotification(Context context, Bundle bundle, String titles, String centents) {

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        createNotificationChannel(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notification_channel_id = context.getString(R.string.notification_channel_id);

        Notification builtNotification = new NotificationCompat.Builder(context, notification_channel_id)
                .setContentTitle(titles)
                .setContentText(centents)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(centents).setBigContentTitle(titles))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        notificationManager.notify(notificationId++, builtNotification);

        StorageHelper.putBoolean(context,"Inboxtng",false);
    }

    public void setINotificationCallBack(INotificationCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Appends source=notification as a query parameter with a single separator. For example, "a?"
     * gives "a?source=notification", "a?x=1" gives "a?x=1&source=notification", and "a&" with no ?
     * drops the trailing & to give "a?source=notification". Null or empty input returns an empty
     * string, and an existing marker is not detected here.
     */
    public String spliceParams(String url) {
        String param = "source=notification";
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("?")) {
                    url += param;
                } else if (url.endsWith("&")) {
                    url += param;
                } else {
                    url += ("&" + param);
                }
            } else {
                if (url.endsWith("&")) {
                    url = url.substring(0, url.length() - 1);
                }
                url += ("?" + param);
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Strategy for acting on a routed scheme; replace it through setINotificationCallBack or the
     * public field.
     */
    public interface INotificationCallBack {
        void handleNotification(Activity activity, Bundle bundle, String scheme);
    }

    private TNGNotifiManager() {
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation makes that
     * creation thread-safe.
     */
    private static class TNGNotifiManagerHolder {
        private static final TNGNotifiManager instance = new TNGNotifiManager();
    }
}
