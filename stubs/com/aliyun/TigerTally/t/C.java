// Stand-in for com.aliyun.TigerTally.t.C (minified name in the WAF SDK): TTCaptcha's checks.
package com.aliyun.TigerTally.t;

import android.app.Activity;

public final class C {
    private C() {
    }

    /** An activity a dialog can be shown on. */
    public static boolean a(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A non-empty captcha result. */
    public static boolean a(String result) {
        return result != null && !result.isEmpty();
    }
}
