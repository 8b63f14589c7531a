// Stand-in for the CleverTap HMS push SDK's constants (not served): the HMS push type the app registers tokens under.
package com.clevertap.android.hms;

import com.clevertap.android.sdk.pushnotification.PushType;

public final class HmsConstants {

    private HmsConstants() {
    }

    /** The HMS push type. */
    public static final PushType a = new PushType("hps", "hps_token",
            "com.clevertap.android.hms.HmsPushProvider", "com.huawei.hms.push.HmsMessageService");
}
