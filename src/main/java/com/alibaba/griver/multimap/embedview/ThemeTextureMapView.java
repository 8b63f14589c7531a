/*
 * Keeps a texture map view's map style in step with the app's day/night UI mode. While attached to
 * a window the view is registered as a configuration callback with the theme manager, and it is
 * removed again on detach. A configuration change sets a map-ready callback that runs
 * applyThemeViewResource. That method picks the map SDK type, asks an optional style extension for
 * a custom style id, and otherwise uses a default night theme or -1 for day.
 */
package com.alibaba.griver.multimap.embedview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.multimap.PelnevanCustomMapSdkExtension;
import com.alibaba.griver.multimap.PelnevanCustomMapStyleExtension;
import com.alibaba.griver.multimap.utils.PelnevanMapAdapterUtils;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

public class ThemeTextureMapView extends RVTextureMapView implements ConfigurationCallback {
    private static final String TAG = "ThemeTextureMapView";

    public ThemeTextureMapView(Context context) {
        super(context);
    }

    public ThemeTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeTextureMapView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public ThemeTextureMapView(Context context, RVAMapOptions options) {
        super(context, options);
    }

    /**
     * apply theme to current map view
     */
    public void applyThemeViewResource(RVAMap map) {
        if (map != null) {
            try {
                // Google is assumed unless the map reports the HW SDK, and the chosen type selects
                // which style id the extension returns.
                PelnevanCustomMapSdkExtension.MapSdk mapSdk = PelnevanCustomMapSdkExtension.MapSdk.Google;
                if (map.isHWMapSdk()) {
                    mapSdk = PelnevanCustomMapSdkExtension.MapSdk.HuaWei;
                }
                PelnevanCustomMapStyleExtension styleExtension = RVProxy.get(PelnevanCustomMapStyleExtension.class, true);
                if (UiMode.isNight(PelnevanThemeManager.getMode())) {
                    int nightResId = PelnevanMapAdapterUtils.getNightTheme();
                    // The extension returning -1 means it has no custom night style, so the
                    // default from getNightTheme is kept.
                    if (styleExtension != null && styleExtension.getNightMapStyleId(mapSdk) != -1) {
                        nightResId = styleExtension.getNightMapStyleId(mapSdk);
                    }
                    // A failed theme change is only logged at debug level and is not retried.
                    if (!map.setMapTheme(GriverEnv.getApplicationContext(), nightResId)) {
                        GriverLogger.d(TAG, "set map dark json failed");
                    }
                } else {
                    // When there is no extension, or it returns -1, the value -1 is passed to
                    // setMapTheme unchanged.
                    int resid = -1;
                    if (styleExtension != null) {
                        if (styleExtension.getDayMapStyleId(mapSdk) != -1) {
                            resid = styleExtension.getDayMapStyleId(mapSdk);
                        }
                    }
                    map.setMapTheme(GriverEnv.getApplicationContext(), resid);
                }
            } catch (Exception ex) {
                // Any exception from the lookup or the theming is logged and swallowed, so it
                // never leaves the caller.
                GriverLogger.e(TAG, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the callback is registered only
        // while the view is attached.
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode mode) {
        if (getMap() != null) {
            // The lambda ignores its argument and reads getMap() again when the callback fires.
            getMap().setOnMapReadyCallback(map -> applyThemeViewResource(ThemeTextureMapView.this.getMap()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);
    }
}
