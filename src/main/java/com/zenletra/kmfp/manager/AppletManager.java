/*
 * Builds, once per process, the set of secure applets this device can use and hands them out by
 * type. The constructor probes a KeyMaster applet on API 23 and later, and a mock classic applet
 * when the fingerprint hardware check passes. Each applet is kept only if it reports support.
 * getApplet maps the two type constants to those fields, and getAppletInfos caches each kept
 * applet's info under its own applet type.
 */
package com.zenletra.kmfp.manager;

import android.os.Build;

import com.zenletra.core.env.utils.DeviceUtil;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.protocol.model.AppletInfo;
import com.zenletra.kmfp.classic.IFAAMockApplet;
import com.zenletra.kmfp.km.KeyMasterApplet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppletManager {
    public static final int KM_APPLET_TYPE = 2;
    public static final int CLASSIC_APPLET_TYPE = 1;


    private IApplet kmApplet;
    private IApplet mockApplet;

    private static AppletManager instance;
    private Map<Integer, AppletInfo> appletInfos = new HashMap<Integer, AppletInfo>();

    /**
     * Field initializers, including the applets list declared below, run before this body, so the
     * list already exists when add is called.
     */
    AppletManager() {
        if (Build.VERSION.SDK_INT >= 23) {
            KeyMasterApplet keyMasterApplet = new KeyMasterApplet();
            if (keyMasterApplet.isSupport()) {
                kmApplet = keyMasterApplet;
                applets.add(kmApplet);
            }
        }

        if (DeviceUtil.isKmFpHardwareDetected()){
            IFAAMockApplet mockApplet = new IFAAMockApplet();
            if (mockApplet.isSupport()) {
                this.mockApplet = mockApplet;
                applets.add(this.mockApplet);
            }
        }
    }

    List<IApplet> applets = new ArrayList<IApplet>();

    public static synchronized AppletManager getInstance() {
        if (instance == null) {
            instance = new AppletManager();
        }

        return instance;
    }

    /**
     * Returns null for any other type, or when the matching applet did not report support at
     * construction.
     */
    public IApplet getApplet(int appletType) {
        if (appletType == CLASSIC_APPLET_TYPE) {
            return mockApplet;
        } else if (appletType == KM_APPLET_TYPE) {
            return kmApplet;
        }
        return null;
    }

    public Map<Integer,AppletInfo> getAppletInfos() {
        // Once filled, the map is returned as is. If no applet was kept it stays empty, and the
        // loop reruns on each call and still returns an empty map.
        if (appletInfos.size() != 0) {
            return appletInfos;
        }

        for (IApplet applet : getApplets()) {
            AppletInfo appletInfo = applet.getAppletInfo();
            appletInfos.put(appletInfo.appletType, appletInfo);
        }
        return appletInfos;
    }

    public List<IApplet> getApplets() {
        return applets;
    }
}
