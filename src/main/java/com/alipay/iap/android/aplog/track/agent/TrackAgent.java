/*
 * Hook points for activity and fragment lifecycle events and for reporting a view's click or
 * exposure with extra string data; DefaultTrackAgent implements them by forwarding to the tracking
 * core.
 */
package com.alipay.iap.android.aplog.track.agent;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;

public interface TrackAgent {
    void onActivityStarted(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityResumed(Activity activity);
    void onFragmentPaused(Fragment fragment);
    void onFragmentStopped(Fragment fragment);
    void onFragmentStarted(Fragment fragment);
    void reportViewEvent(View view, Map<String, String> additionData);
    void reportViewExposure(View view, Map<String, String> additionData);
}
