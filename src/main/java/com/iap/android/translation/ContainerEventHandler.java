/*
 * Sets the boolean start parameter translationEnabled to true for every mini app as it starts,
 * provided the app has start parameters; it does not check the config switches. The exit and
 * lifecycle hooks take no action.
 */
package com.iap.android.translation;

import com.alibaba.ariver.app.api.App;
import com.alibaba.griver.api.common.page.GriverAppEvent;

public class ContainerEventHandler implements GriverAppEvent {
    private static final String TAG = "PelnevanAppEventHandler";

    @Override
    public void onAppStart(App app) {
        if (app.getStartParams() != null) {
            app.getStartParams().putBoolean("translationEnabled", true);
        }
    }

    @Override
    public void onAppExit(App app) {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
