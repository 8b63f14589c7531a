// Stand-in for the A+ common SDK's UiUtil (not in the tree): only the dp-to-pixel conversion PinCodeView calls.
package com.alipay.iap.android.common.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class UiUtil {

    private UiUtil() {
    }

    /** dp to pixels by the resources' display density. */
    public static int dp2px(Resources resources, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
