/*
 * Implements TrackAgent by routing activity and fragment lifecycle calls to the TrackIntegrator
 * singleton, and view reports to an AutoEventLogReporter that this agent owns. The report methods
 * take optional page and control ids from fixed keys in the extra-data map.
 */
package com.alipay.iap.android.aplog.track.agent;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alipay.iap.android.aplog.track.AutoEventLogReporter;
import com.alipay.iap.android.aplog.track.TrackIntegrator;

import java.util.Map;

public class DefaultTrackAgent implements TrackAgent {
    /**
     * One reporter per agent, created together with it.
     */
    private AutoEventLogReporter autoEventLogReporter = new AutoEventLogReporter();

    @Override
    public void onActivityStarted(Activity activity) {
        TrackIntegrator.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TrackIntegrator.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TrackIntegrator.getInstance().onActivityResumed(activity);
    }

    /**
     * A null map or a missing key passes null for that id; no other map entries are forwarded.
     */
    @Override
    public void reportViewEvent(View view, Map<String, String> additionData) {
        String pageId = null;
        String controlId = null;
        if (additionData != null) {
            pageId = additionData.get("autoTrack_pageId");
            controlId = additionData.get("autoTrack_controlId");
        }
        autoEventLogReporter.reportClick(view, controlId, pageId);
    }

    /**
     * Only the page id is read here; exposure reports carry no control id.
     */
    @Override
    public void reportViewExposure(View view, Map<String, String> additionData) {
        String pageId = null;
        if (additionData != null) {
            pageId = additionData.get("autoTrack_pageId");
        }

        autoEventLogReporter.reportExposure(view, pageId);
    }

    @Override
    public void onFragmentStopped(Fragment fragment) {
        TrackIntegrator.getInstance().onFragmentStopped(fragment);
    }

    @Override
    public void onFragmentPaused(Fragment fragment) {
        TrackIntegrator.getInstance().onFragmentPaused(fragment);
    }

    @Override
    public void onFragmentStarted(Fragment fragment) {
        TrackIntegrator.getInstance().onFragmentStarted(fragment);
    }
}
