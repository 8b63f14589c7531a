/*
 * Hosts the POI selection screen. On a fresh start it builds PoiSelectParams from the launching
 * intent's extras, or uses defaults, and gives them to a new PoiListFragment as a Parcelable
 * argument. It then passes the fragment to the support fragment manager with the container id and
 * the tag "poi_list". It colors the window and navigation bar for day or night mode and repeats
 * this when the theme manager reports a configuration change. Activity results go to the fragment
 * first, and on destroy the PoiSelectService listener is set to null.
 */
package com.alibaba.griver.multimap.poiselect.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.MetaDataUtils;
import com.alibaba.griver.core.ui.activity.GriverBaseFragmentActivity;
import com.alibaba.griver.multimap.R;
import com.alibaba.griver.multimap.poiselect.api.PoiSelectParams;
import com.alibaba.griver.multimap.poiselect.service.PoiSelectService;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;
import com.google.android.libraries.places.api.Places;

public class PoiSelectActivity extends GriverBaseFragmentActivity implements ConfigurationCallback {
    public static final String KEY_POI_PARAMS = "poi_params";

    public static final String TAG = "PoiSelectActivity";

    private boolean mResumed;
    private PoiListFragment poiListFragment;

    /**
     * Uses the day or night variant of the POI background color for the window and navigation bar,
     * then sets the status bar. A missing resource or any other exception is logged rather than
     * thrown, so theming cannot break the calling lifecycle step.
     */
    private void applyViewThemeResource(Context context) {
        if (context == null) {
            return;
        }
        try {
            DayNightResUtil.setWindowAndNavBarColor(this,
                    DayNightResUtil.getColor(context, R.color.pelnevan_map_poi_bg, DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_map_poi_bg_night)));
            setStatusBar();
        } catch (Resources.NotFoundException e) {
            GriverLogger.e(TAG, "dark-mode resource not found.", e);
        } catch (Exception e) {
            GriverLogger.e(TAG, "dark-mode resource set exception.", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // poiListFragment is only assigned on a fresh create, so after recreation from saved state
        // it is null and only super receives the result.
        if (poiListFragment != null) {
            poiListFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode uiMode) {
        // Reached through the callback registered with the theme manager in onCreate; it reapplies
        // the day or night colors.
        applyViewThemeResource(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelnevan_multi_map_activity_poi_select);
        // Places is initialized with the API key from the manifest meta-data, and only when Google
        // Maps is enabled.
        if (AdapterUtil.checkGoogleMapEnabled()) {
            Places.initialize(getApplicationContext(), MetaDataUtils.getMetaData("com.google.android.geo.API_KEY"));
        }
        // Runs only on a first start; when the activity is recreated from saved state, this whole
        // block, including the theme callback registration, is skipped.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            PoiSelectParams poiParams;
            // With no intent or no extras, default params are used; otherwise the params are built
            // from the extras.
            if (intent == null || intent.getExtras() == null) {
                poiParams = new PoiSelectParams();
            } else {
                poiParams = new PoiSelectParams(intent.getExtras());
            }
            poiListFragment = new PoiListFragment();
            Bundle args = new Bundle();
            // The params reach the fragment as a Parcelable argument under KEY_POI_PARAMS.
            args.putParcelable(KEY_POI_PARAMS, poiParams);
            poiListFragment.setArguments(args);
            getSupportFragmentManager().s().b(R.id.poiselect_fragment_container, poiListFragment, "poi_list").l();
            applyViewThemeResource(this);
            PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null to the service's setPoiListener, so the listener stored for this selection
        // is not kept after the screen is gone.
        RVProxy.get(PoiSelectService.class).setPoiListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mResumed) {
            mResumed = true;
        }
    }
}
