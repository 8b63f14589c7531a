// Stand-in for the IAP translation SDK's display helper (proprietary, not in the tree): dp to
// pixels with the system display density.
package com.iap.android.translation.utils;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
