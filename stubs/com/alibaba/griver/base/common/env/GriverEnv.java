// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.env;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.griver.core.ui.activity.GriverBaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** The container's application context, set when the container starts. */
public final class GriverEnv {
    private static Application applicationContext;

    private GriverEnv() {
    }

    public static Application getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context == null ? null : (Application) context.getApplicationContext();
    }

    /** The app's language ("en-US"), as the host's registered GriverAppLanguageExtension tells it; null when none is. */
    public static String getAppLanguage() {
        com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension extension =
                my.com.dorrevia.kit.pelnevan.PelnevanManager.INSTANCE.getExtension(
                        com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension.class);
        return extension == null ? null : extension.getAppLanguage();
    }

    /** The container's resources: the application's. */
    public static android.content.res.Resources getResources() {
        return applicationContext.getResources();
    }

    /**
     * The host's switch for the mini programs' dark mode; no host turns it on here, so they keep
     * the day theme.
     */
    public static boolean isEnableDarkMoe() {
        return false;
    }

    /** The container page activity shown last, or null when none is open. */
    public static Reference<Activity> getTopActivity() {
        Activity top = GriverBaseActivity.top();
        return top == null ? null : new WeakReference<>(top);
    }
}
