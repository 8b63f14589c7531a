/*
 * Hosts an embedded map view inside a FrameLayout and forwards host lifecycle and window events to
 * it. Construction builds the map view, a lifecycle fragment and an application lifecycle helper.
 * The first createMapContext call creates the shared context and hooks both lifecycle sources to
 * this view, and every call reconfigures the map container. Pause, resume and destroy can arrive
 * from the fragment, from the application callbacks, or from the host calling onPause, onResume
 * and onDestroy directly, and all of them end in the same map view methods.
 */
package com.alibaba.ariver.commonability.map.app.applet;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.RVEmbedMapView;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class RVMapApplet extends FrameLayout implements EmptyLifecycleFragment.OnActivityLifecycleListener {
    private static final String TAG = "RVMap:RVMapApplet";
    public static final String APP_ID = "10997112";
    public static final String ELEMENT_ID = "map";

    protected RVEmbedMapView mMapView;
    protected RVMapAppletContext mMapContext;
    protected View mContentView;
    protected boolean mCreated;
    /**
     * Makes onDestroy do its work once, even when both the fragment and the application callback
     * report the same activity's destruction.
     */
    private AtomicBoolean mHasDestroyed = new AtomicBoolean(false);
    private EmptyLifecycleFragment mLifecycleFragment;

    public RVMapApplet(Context context) {
        this(context, null);
    }

    public RVMapAppletContext createMapContext() {
        return createMapContext(APP_ID);
    }

    private RVMapAppletLifecycle mRVMapAppletLifecycle;

    /**
     * Called from the three-argument constructor, which the other constructors chain to, so these
     * fields are set before any other method can run.
     */
    protected void init() {
        mMapView = new RVEmbedMapView();
        mLifecycleFragment = new EmptyLifecycleFragment();
        mRVMapAppletLifecycle = new RVMapAppletLifecycle();
    }

    public boolean isInterceptParentTouchEvent() {
        return mMapView.isInterceptParentTouchEvent();
    }

    @Override
    public void onActivityDestroy() {
        RVLogger.d(TAG, "onActivityDestroy new impl");
        onDestroy();
    }

    @Override
    public void onActivityPause() {
        RVLogger.d(TAG, "onActivityPause new impl");
        mMapView.onWebViewPause();
    }

    @Override
    public void onActivityResume() {
        RVLogger.d(TAG, "onActivityResume new impl");
        mMapView.onWebViewResume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMapView.onAttachedToWebView();
    }

    protected void onCreateMapContext(final RVMapAppletContext mapContext, String appId, String elementId, LoadProxy loadProxy) {
        H5MapContainer container = mMapView.getMapContainer();
        container.setNativeApplet(true);
        container.setAppId(appId);
        container.setLoadProxy(loadProxy);
        container.setElementId(elementId);
        // Events the map would send to a web page go to the context's registered listener instead;
        // the callback returns false in every case.
        container.setExtraJsCallback(new H5JsCallback() {
            @Override
            public boolean sendToWeb(String event, JSONObject params) {
                mapContext.sendEvent(event, params);
                return false;
            }
        });
        // The container settings above are reapplied on every call, but creating the container and
        // adding the content view happen only on the first call for this instance.
        if (!mCreated) {
            mCreated = true;
            container.onCreate(getContext(), null);
            try {
                mContentView = mMapView.getView(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    null, null, null);
                addView(mContentView);
            } catch (Throwable t) {
                RVLogger.e(TAG, t);
            }
        }
    }

    public void onDestroy() {
        // A second call, for example from onActivityDestroy after the host already called
        // onDestroy, only logs and returns.
        if (mHasDestroyed.get()) {
            RVLogger.d(TAG, "onDestroy has destroyed");
            return;
        }
        mMapView.onDestroy();
        mHasDestroyed.set(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        mMapView.onDetachedToWebView();
        super.onDetachedFromWindow();
    }

    public void onPause() {
        RVLogger.d(TAG, "onPause");
        // The map view is paused only when this config flag reads true; onResume checks the same
        // flag.
        if(RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_enable_applet_lifecycle", true)) {
            mMapView.onWebViewPause();
        }
    }

    public void onResume() {
        RVLogger.d(TAG, "onResume");
        if(RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_enable_applet_lifecycle", true)) {
            mMapView.onWebViewResume();
        }
    }

    public RVMapApplet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RVMapAppletContext createMapContext(String appId) {
        return createMapContext(appId, ELEMENT_ID);
    }

    public RVMapApplet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RVMapAppletContext createMapContext(String appId, String elementId) {
        return createMapContext(appId, elementId, null);
    }

    public RVMapAppletContext createMapContext(String appId, String elementId, LoadProxy loadProxy) {
        // Only the first call on this instance creates the context and registers with the fragment
        // and the application callbacks. Later calls, with any arguments, reuse that context and
        // only reapply the container settings.
        if (mMapContext == null) {
            mMapContext = new RVMapAppletContext(mMapView);
            //fragment lifecycle
            mLifecycleFragment.addFragment(this);

            // application listener
            mRVMapAppletLifecycle.setLifeCycle(this, appId);
        }
        onCreateMapContext(mMapContext, appId, elementId, loadProxy);
        return mMapContext;
    }

    /**
     * Same as the overload above, except that the given activity is passed to the lifecycle
     * helper, which may watch it instead of the current top activity.
     */
    public RVMapAppletContext createMapContext(Activity activity, String appId, String elementId, LoadProxy loadProxy) {
        if (mMapContext == null) {
            mMapContext = new RVMapAppletContext(mMapView);
            //fragment lifecycle
            mLifecycleFragment.addFragment(this);

            // application listener
            mRVMapAppletLifecycle.setLifeCycle(activity, this, appId);
        }
        onCreateMapContext(mMapContext, appId, elementId, loadProxy);
        return mMapContext;
    }

}
