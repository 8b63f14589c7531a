// Stand-in for CleverTap's HMS push plugin (com.clevertap.android:clevertap-hms-sdk, not served); only the member the app calls.
package com.clevertap.android.hms;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

/** Hands CleverTap's own pushes to the CleverTap SDK, which draws them; other messages are left alone. */
public class CTHmsMessageHandler {
    public boolean createNotification(Context context, RemoteMessage message) {
        if (message == null) {
            return false;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : message.getDataOfMap().entrySet()) {
            extras.putString(e.getKey(), e.getValue());
        }
        if (!CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
            return false;
        }
        CleverTapAPI.createNotification(context, extras);
        return true;
    }
}
