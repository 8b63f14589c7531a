/*
 * Fragment base that forwards its lifecycle to the shared track agent: resume counts as start,
 * pause as pause, and destroy as stop. AutoTracker must be launched first, because getInstance
 * throws otherwise.
 */
package com.alipay.iap.android.aplog.track;

import androidx.fragment.app.Fragment;

public class AutoTrackFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        AutoTracker.getInstance().getTrackAgent().onFragmentStarted(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AutoTracker.getInstance().getTrackAgent().onFragmentPaused(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoTracker.getInstance().getTrackAgent().onFragmentStopped(this);
    }
}
