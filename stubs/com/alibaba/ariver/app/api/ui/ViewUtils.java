// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui;

import android.os.Bundle;
import android.text.TextUtils;

/** View helpers of the engine. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The title bar is transparent for any transparentTitle value but "none" (always, auto, custom). */
    public static boolean isTransparentTitle(Bundle startParams, String transparentTitle) {
        return !TextUtils.isEmpty(transparentTitle) && !"none".equalsIgnoreCase(transparentTitle);
    }
}
