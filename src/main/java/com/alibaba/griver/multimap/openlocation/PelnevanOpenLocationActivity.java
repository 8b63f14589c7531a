/*
 * Shows a map centred on a latitude and longitude passed in the launching intent, and places one
 * fixed marker there. onCreate reads the coordinates and asks for location permission if neither
 * fine nor coarse is granted. It then creates the map view; once the map is ready, it stores the
 * map, applies the map theme and draws the marker. The activity's pause, resume, save and destroy
 * events are passed on to the map view. onCreate registers for day/night changes and onDestroy
 * unregisters; each change reapplies the back icon, the window and navigation bar colours, and the
 * status bar.
 */
package com.alibaba.griver.multimap.openlocation;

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

import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.utils.BitmapUtils;
import com.alibaba.griver.core.ui.activity.GriverBaseFragmentActivity;
import com.alibaba.griver.multimap.R;
import com.alibaba.griver.multimap.embedview.ThemeTextureMapView;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

/**
 * 在地图上显示 intent 传入的经纬度位置，并在该位置放置标记
 *
 */

public class PelnevanOpenLocationActivity extends GriverBaseFragmentActivity implements ConfigurationCallback {

    public static final String TAG = "PelnevanMapActivity";
    private ThemeTextureMapView apMapView; // mapView容器
    /**
     * Stays null until the map-ready callback assigns it, so createCenterMarker and onDrawSingleEx
     * are only reached from that callback.
     */
    private RVAMap aMap; //定义 Map 对象
    /**
     * These keep 0 when the intent lacks the extras, so the marker then lands at latitude 0,
     * longitude 0.
     */
    private double latitude = 0;
    private double longitude = 0;

    private ImageView ivBackBtn;

    /**
     * Matches the permission result in onRequestPermissionsResult to the request made in
     * fetchLocation.
     */
    private static final int REQUEST_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdapterUtil.initMapSDK(this);
        Intent sIntent = getIntent();
        // Returning here skips the layout, the map and the theme registration, leaving apMapView
        // null, which the lifecycle methods check before using it.
        if (null == sIntent) {
            GriverLogger.d(TAG, "intent == null");
            return;
        }
        setContentView(R.layout.pelnevan_multi_map_activity_h5map);
        View titleBar = findViewById(R.id.h5_nav_back);
        apMapView = (ThemeTextureMapView) findViewById(R.id.atm_open_loaction);
        ivBackBtn = findViewById(R.id.tv_back_button);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        longitude = sIntent.getDoubleExtra("longitude", 0);
        latitude = sIntent.getDoubleExtra("latitude", 0);
        // The permission request runs asynchronously, so map creation continues without waiting
        // for the user's answer.
        fetchLocation();
        // A failure while creating the map is only logged, so the activity stays open and the
        // theme below is still applied.
        try {
            apMapView.onCreate(savedInstanceState);
            // The callback fires later, after the coordinates above are already read, so the
            // marker uses the intent values.
            apMapView.getMap().setOnMapReadyCallback(map -> {
                aMap = map;
                apMapView.applyThemeViewResource(aMap);
                onDrawSingleEx(new RVLatLng(aMap, latitude, longitude));
            });
        } catch (Throwable t) {
            GriverLogger.e(TAG, "open H5MapActivity fail: " + Log.getStackTraceString(t));
        }
        // Relies on ivBackBtn being found above, since the theme code sets its image.
        applyViewThemeResource(this);
        // 注册深色模式
        PelnevanThemeManager themeManager = PelnevanThemeManager.getThemeManager();
        themeManager.addConfigurationCallback(this);
    }

    /**
     * Builds a non-draggable marker at the given point. Anchor (0.5, 1) puts the icon's
     * bottom-centre on the coordinate, so a pin's tip marks the spot. zIndex 500 draws it above
     * overlays with a lower z-index.
     */
    private RVMarkerOptions createCenterMarker(RVLatLng mapCenter) {
        RVMarkerOptions markerOption = new RVMarkerOptions(aMap);
        markerOption.position(mapCenter);
        markerOption.draggable(false);
        markerOption.zIndex(500);
        markerOption.anchor(0.5f, 1f);
        markerOption.icon(RVBitmapDescriptorFactory.fromBitmap(aMap, BitmapUtils.getBitmap(this, R.drawable.pelnevan_map_marker)));
        return markerOption;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apMapView != null) {
            apMapView.onDestroy();
        }
        // 注销深色模式相关的监听
        PelnevanThemeManager themeManager = PelnevanThemeManager.getThemeManager();
        themeManager.removeConfigurationCallback(this);
    }

    /**
     * Adds the marker, then moves the camera to the same point at zoom level 16 without animation.
     */
    public void onDrawSingleEx(RVLatLng singlePoint) {
        RVMarkerOptions mapCenterMarkerOption = createCenterMarker(singlePoint);
        aMap.addMarker(mapCenterMarkerOption);
        aMap.moveCamera(RVCameraUpdateFactory.newLatLngZoom(singlePoint, 16));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (apMapView != null) {
            apMapView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Only the first result is checked; it belongs to ACCESS_FINE_LOCATION, the only
            // permission requested. Calling fetchLocation again then finds the permission granted
            // and requests nothing more.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            }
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
        if (null != apMapView) {
            apMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode currentUIMode) {
        // Skips restyling while the activity is closing, so views that are being torn down are not
        // updated.
        if (!isFinishing()) {
            applyViewThemeResource(this);
        }
    }

    private void applyViewThemeResource(Context context) {
        if (context != null){
            try {
                // getNightResId and getNightColor take suppliers, so the dark-resource ids are
                // only read through DayNightResUtil; a missing resource falls to the
                // NotFoundException handler below and the current look stays.
                ivBackBtn.setImageResource(DayNightResUtil.getDrawableId(com.alibaba.griver.base.R.drawable.pelnevan_ui_ic_header_back,
                        DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_ui_ic_header_back_night)));
                int backgroundColor = DayNightResUtil.getColor(this, com.alibaba.griver.base.R.color.pelnevan_container_background_color,
                        DayNightResUtil.getNightColor(()->com.alibaba.griver.dark.resource.R.color.pelnevan_container_background_color_night));
                DayNightResUtil.setWindowAndNavBarColor(this, backgroundColor);
                setStatusBar();
            } catch (Resources.NotFoundException e) {
                GriverLogger.e(TAG, "dark-mode resource not found.", e);
            } catch (Exception e) {
                GriverLogger.e(TAG, "dark-mode resource set exception.", e);
            }
        }
    }

    private void fetchLocation() {
        // Requests only when both fine and coarse access are denied. Granting coarse alone
        // therefore skips the request, and the dialog asks only for fine access.
        if (ContextCompat.checkSelfPermission(PelnevanOpenLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(PelnevanOpenLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PelnevanOpenLocationActivity.this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
    }
}
