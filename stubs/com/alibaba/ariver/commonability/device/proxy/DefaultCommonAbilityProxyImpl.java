// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.device.proxy;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.base.common.env.GriverEnv;

import java.util.Locale;

/**
 * RVCommonAbilityProxy when the host registers none: the container starts when it is first asked,
 * the alias is the host app's label, language and text size are the device's, and pages are full
 * screen with the plain title bar.
 */
public class DefaultCommonAbilityProxyImpl implements RVCommonAbilityProxy {
    private final long startTime = SystemClock.elapsedRealtime();

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getAppAlias() {
        Context context = GriverEnv.getApplicationContext();
        return context == null ? null : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public String getAppMode() {
        return null;
    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public String getLocalLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public float getFontSizeSetting() {
        Context context = GriverEnv.getApplicationContext();
        return context == null ? 0f : 16f * context.getResources().getConfiguration().fontScale;
    }

    @Override
    public String getDevicePerformance() {
        Context context = GriverEnv.getApplicationContext();
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice() ? "low" : "high";
    }

    @Override
    public int getHalfScreenOffsetY(App app, Page page) {
        return 0;
    }

    @Override
    public boolean useNavigationStyleTitleBar(App app, Page page) {
        return false;
    }
}
