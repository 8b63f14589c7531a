/*
 * A registry of micro apps keyed by app id, created lazily as a process-wide singleton.
 * registerApp fills the map. launchApp looks up an id, calls that app's launch, and returns
 * whether an app was found. ApplicationURIHandler uses it to open deep links.
 */
package com.sellania.android.product.microapp;

import android.app.Activity;
import android.text.TextUtils;

import com.sellania.android.product.microapp.api.MicroApp;
import com.sellania.android.product.microapp.api.MicroAppManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroAppManagerImpl implements MicroAppManager {

    private Map<String, MicroApp> apps = new HashMap<>();
    private static MicroAppManagerImpl instance;

    /**
     * Taking the class lock makes concurrent first calls create only one instance.
     */
    public static MicroAppManager getInstance() {
        synchronized (MicroAppManagerImpl.class) {
            if (instance == null) {
                instance = new MicroAppManagerImpl();
            }
        }
        return instance;
    }

    private MicroAppManagerImpl() {
    }

    @Override
    public boolean launchApp(Activity activity, String entry, List<String> params, Map<String, String> attrs) {

        if (entry == null) {
            return false;
        }
        MicroApp app = this.apps.get(entry);
        if (app == null) {
            return false;
        } else {
            app.launch(activity, params, attrs);
        }
        return true;
    }

    @Override
    public Collection<MicroApp> getMicroApps() {
        // Returns the map's live values view, so later registrations show up in it.
        return apps.values();
    }

    @Override
    public void registerApp(String appId, MicroApp app) {
        // A null app or an empty id is ignored. Registering an id again replaces the earlier app.
        if (app == null || TextUtils.isEmpty(appId)) {
            return;
        }
        apps.put(appId, app);
    }
}
