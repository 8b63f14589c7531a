package com.alibaba.ariver.commonability.core.util;

import android.content.Context;

/** Tells when the app goes to the background and back; found through RVProxy (none is set here). */
public interface RVForegroundMonitor {

    interface ForegroundListener {
        void onForegroundStateChanged(boolean isForeground);
    }

    boolean isForeground(Context context);

    void registerListener(ForegroundListener listener);

    void unregisterListener(ForegroundListener listener);
}
