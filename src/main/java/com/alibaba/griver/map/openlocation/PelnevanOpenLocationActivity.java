/*
 * Shows a map with one fixed marker at the latitude and longitude passed in the launching intent,
 * centred at zoom 16. onCreate reads the coordinates before starting the map, so the ready
 * callback that stores the map handle and draws the marker can use them. Each lifecycle event is
 * forwarded to the map view when it exists. The screen registers with the theme manager so that
 * day/night changes re-apply the back icon and window colours until onDestroy unregisters it. A
 * location permission request is raised at start, but its outcome does not change what is drawn.
 */
package com.alibaba.griver.map.openlocation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.core.ui.activity.GriverBaseFragmentActivity;
import com.alibaba.griver.map.apmap.AdapterAMap;
import com.alibaba.griver.map.apmap.AdapterCameraUpdateFactory;
import com.alibaba.griver.map.apmap.AdapterTextureMapView;
import com.alibaba.griver.map.apmap.OnAdapterMapReadyCallback;
import com.alibaba.griver.map.apmap.model.AdapterBitmapDescriptorFactory;
import com.alibaba.griver.map.apmap.model.AdapterLatLng;
import com.alibaba.griver.map.apmap.model.AdapterMarkerOptions;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

public class PelnevanOpenLocationActivity extends GriverBaseFragmentActivity implements ConfigurationCallback {

    public static final String TAG = "PelnevanMapActivity";
    private AdapterTextureMapView apMapView;
    private ImageView ivBackBtn;
    /**
     * Set only inside the map-ready callback and null before that, so anything that draws on the
     * map must run after that callback.
     */
    private AdapterAMap aMap;
    private double longitude;
    private double latitude;

    private static final int REQUEST_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent the screen stays blank: no layout, map view or theme callback is set up,
        // which is why the later lifecycle methods null-check apMapView.
        if (intent == null) {
            GriverLogger.d(TAG, "intent == null");
            return;
        }
        setContentView(com.alibaba.griver.map.R.layout.pelnevan_map_activity_h5map);
        View backView = findViewById(com.alibaba.griver.map.R.id.h5_nav_back);
        apMapView = (AdapterTextureMapView) findViewById(com.alibaba.griver.map.R.id.atm_open_loaction);
        ivBackBtn = findViewById(com.alibaba.griver.map.R.id.tv_back_button);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Missing extras fall back to 0, so a launch without coordinates puts the marker at
        // latitude 0, longitude 0.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        fetchLocation();
        // Map setup failures are logged and swallowed, leaving the activity open without a map
        // instead of crashing it.
        try {
            apMapView.onCreate(savedInstanceState);
            apMapView.initMap(new OnAdapterMapReadyCallback() {
                @Override
                public void onAdapterMapReady(final AdapterAMap aMap) {
                    PelnevanOpenLocationActivity.this.aMap = aMap;
                    AdapterLatLng latlng_cener = new AdapterLatLng(latitude, longitude);
                    onDrawSingleEx(latlng_cener);

                }
            });
        } catch (Throwable t) {
            GriverLogger.e(TAG, "open H5MapActivity fail: " + Log.getStackTraceString(t));
        }


        // The theme is applied once here and again on each configuration callback, which is
        // registered just after.
        applyViewThemeResource(this);
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    private void applyViewThemeResource(Context context) {
        if (context != null) {
            // DayNightResUtil picks between the day resource and the night one supplied by each
            // lambda. A missing resource or any other error is only logged, so the screen keeps
            // its current look.
            try {
                ivBackBtn.setImageResource(DayNightResUtil.getDrawableId(com.alibaba.griver.base.R.drawable.pelnevan_ui_ic_header_back, DayNightResUtil.getNightResId(() -> {
                    return com.alibaba.griver.dark.resource.R.drawable.pelnevan_ui_ic_header_back_night;
                })));
                DayNightResUtil.setWindowAndNavBarColor(this, DayNightResUtil.getColor(this,
                        com.alibaba.griver.base.R.color.pelnevan_container_background_color,
                        DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_container_background_color_night)));
                setStatusBar();
            } catch (Resources.NotFoundException ex) {
                GriverLogger.e(TAG, "dark-mode resource not found.", ex);
            } catch (Exception ex) {
                GriverLogger.e(TAG, "dark-mode resource set exception.", ex);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (apMapView != null) {
            apMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (apMapView != null) {
            apMapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (apMapView != null) {
            apMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apMapView != null) {
            apMapView.onDestroy();
        }
        // Removes the callback added in onCreate so that theme changes no longer reach a destroyed
        // activity.
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);

    }


    /**
     * Precondition: aMap is non-null, which holds when this is called from the map-ready callback.
     * The camera is moved to the same point as the marker at zoom 16.
     */
    public void onDrawSingleEx(final AdapterLatLng latlng_cener) {
        AdapterMarkerOptions centerMarker = createCenterMarker(latlng_cener);
        aMap.addMarker(centerMarker);
        aMap.moveCamera(AdapterCameraUpdateFactory.newLatLngZoom(latlng_cener, 16f));
    }

    private AdapterMarkerOptions createCenterMarker(AdapterLatLng latLng) {
        AdapterMarkerOptions markerOption = new AdapterMarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.zIndex(500f);
        // Anchor (0.5, 1.0) places the bottom centre of the icon on the coordinate. zIndex 500
        // draws it above overlays with a lower z-index.
        markerOption.anchor(0.5f, 1.0f);
        markerOption.icon(AdapterBitmapDescriptorFactory
              .fromResource(com.alibaba.griver.map.R.drawable.pelnevan_map_marker));
        return markerOption;
    }

    private void fetchLocation(){
        // Requests only fine location, and only when neither fine nor coarse location is granted,
        // so holding coarse alone skips the prompt.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED)
              && (ContextCompat.checkSelfPermission(this,
              Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE:
                // On a grant, fetchLocation runs again, finds the permission held, and does
                // nothing more. A denial or an empty result, as from a cancelled dialog, is
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocation();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode uiMode) {
        // Skips re-theming while the activity is finishing, since its views are being torn down.
        if (!isFinishing()) {
            applyViewThemeResource(this);
        }
    }
}
