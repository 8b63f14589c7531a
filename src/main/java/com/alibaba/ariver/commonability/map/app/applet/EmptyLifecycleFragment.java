/*
 * Relays an activity's pause, resume and destroy to a single listener by attaching a headless
 * fragment to the current top activity. addFragment must run first: it stores the listener and
 * commits the fragment. After that, the fragment's own lifecycle callbacks forward to the
 * listener, and onDestroy also detaches the fragment again. Both attaching and detaching look up
 * the top activity through the map tool service, and each gives up with a log line when the
 * service or the activity is missing.
 */
package com.alibaba.ariver.commonability.map.app.applet;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.alibaba.ariver.commonability.map.api.service.RVMapToolService;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fragment representing the lifecycle of an activity which it can be attached.
 */
public class EmptyLifecycleFragment extends Fragment {
    public static final String FRAGMENT_TAG = "EmptyLifecycleFragment";
    private OnActivityLifecycleListener listener;

    /**
     * Numbers the tags of successive adds on this instance: the first add uses the tag
     * EmptyLifecycleFragment1, the next EmptyLifecycleFragment2.
     */
    private AtomicInteger tagCounter = new AtomicInteger();

    public void addFragment(OnActivityLifecycleListener listener) {
        RVMapToolService mapToolService = RVProxy.get(RVMapToolService.class);
        if (mapToolService == null) {
            RVLogger.e(FRAGMENT_TAG, "mapToolService is null");
            return;
        }
        // When this flag reads true, the method returns before the listener is stored, so no
        // lifecycle events reach it from this fragment.
        boolean disableFragmentLifecycle = RVMapConfigUtils.getConfigBooleanOfIntString("disable_fragment_lifecycle", true);
        RVLogger.d(FRAGMENT_TAG, "disableFragmentLifecycle:"+disableFragmentLifecycle);
        if (disableFragmentLifecycle) {
            return;
        }

        Activity topActivity = mapToolService.getCurrentTopActivity();
        if (topActivity == null) {
            RVLogger.e(FRAGMENT_TAG, "topActivity is null");
            return;
        }
        FragmentManager fragmentManager = topActivity.getFragmentManager();
        setLifecycleListener(listener);
        fragmentManager.beginTransaction().add(this, FRAGMENT_TAG+tagCounter.addAndGet(1)).commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached and its callbacks can fire before
        // addFragment returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RVLogger.d(FRAGMENT_TAG, "onDestroy");
        if (listener != null) {
            listener.onActivityDestroy();
        }

        // The listener is notified first, and then the fragment detaches itself from whichever
        // activity is on top at this moment.
        removeFragment();
    }


    @Override
    public void onPause() {
        super.onPause();
        RVLogger.d(FRAGMENT_TAG, "onPause");
        if (listener != null) {
            listener.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RVLogger.d(FRAGMENT_TAG, "onResume");
        if (listener != null) {
            listener.onActivityResume();
        }
    }

    public void removeFragment() {
        RVMapToolService mapToolService = RVProxy.get(RVMapToolService.class);
        if (mapToolService == null) {
            RVLogger.e(FRAGMENT_TAG, "r mapToolService is null");
            return;
        }

        Activity topActivity = mapToolService.getCurrentTopActivity();
        if (topActivity == null) {
            RVLogger.e(FRAGMENT_TAG, "r topActivity is null");
            return;
        }

        FragmentManager fragmentManager = topActivity.getFragmentManager();
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void setLifecycleListener(OnActivityLifecycleListener listener) {
        this.listener = listener;
    }

    public interface OnActivityLifecycleListener {

        void onActivityPause();

        void onActivityResume();

        void onActivityDestroy();
    }
}
