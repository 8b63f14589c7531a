// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/** Whether the device shows a navigation bar, and its height. */
public final class NavigationBarCompat {
    private static boolean defaultNavigatorShown;
    private static boolean openCache;
    private static Boolean physical;
    private static Boolean virtual;

    private NavigationBarCompat() {
    }

    public static void setDefaultNavigatorShown(boolean shown) {
        defaultNavigatorShown = shown;
    }

    /** Keeps the answers of the two checks until clearNavigationBar. */
    public static void setOpenCache(boolean open) {
        openCache = open;
    }

    public static void clearNavigationBar() {
        physical = null;
        virtual = null;
    }

    /** Hardware menu or back keys stand in for a navigation bar. */
    public static boolean hasPhysicalNavigationBar(Context context) {
        if (openCache && physical != null) {
            return physical;
        }
        boolean has = ViewConfiguration.get(context).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        physical = has;
        return has;
    }

    /** The system's config_showNavigationBar, or the default set for when it has none. */
    public static boolean hasVirtualNavigationBar(Context context) {
        if (openCache && virtual != null) {
            return virtual;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean has = id > 0 ? resources.getBoolean(id) : defaultNavigatorShown;
        virtual = has;
        return has;
    }

    /** The navigation bar's height in pixels. */
    public static int getHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
