/*
 * Supplies identifiers for event reporting: device UTDID, a hashed user ID, a Google advertising
 * ID and its limit-tracking flag. The base class needs no setup, so initialize notifies the
 * listener at once, and it reports no advertising ID and tracking as not limited. GooglePlay
 * fetches the advertising ID on a background task and notifies only after that attempt ends.
 * Listener callbacks are always posted to the main thread by notifyInitialized.
 */
package com.alipay.plus.android.attribution.events.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.common.utils.MiscUtils;
import com.alipay.plus.android.attribution.utils.LogTag;
import com.alipay.plus.android.attribution.utils.MainThreadRunner;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ta.utdid2.device.UTDevice;

public class StdEventsDelegate {
    protected static final String TAG = LogTag.build("StdEventsDelegate");

    /**
     * 初始化
     *
     * @param listener 初始化完成后，通知方法
     */
    public void initialize(@NonNull Context context, @Nullable Listener listener) {
        // 子类有异步初始化过程时，需在完成后调用 notifyInitialized
        LoggerWrapper.d(TAG, "initialize.");
        // No asynchronous work in the base class, so the listener is notified right away.
        notifyInitialized(listener);
    }

    /**
     * 获取设备UTDID，失败时返回空串
     */
    @NonNull
    public String getUtdId(@NonNull Context context) {
        // Any Throwable from UTDevice is logged and turned into an empty string, so callers never
        // get null.
        try {
            return UTDevice.getUtdid(context);
        } catch (Throwable e) {
            LoggerWrapper.w(TAG, "getUtdId error: " + e);
        }
        return "";
    }

    /**
     * 获取当前用户ID的MD5<br/>
     */
    @Nullable
    public String getUserId(@NonNull Context context) {
        // Hashes the user ID from UserInfoManager with MiscUtils.md5; the result may be null, as
        // the annotation allows.
        return MiscUtils.md5(UserInfoManager.instance().getUserId());
    }

    /**
     * @see #isLimitAdTrackingEnabled
     */
    @Nullable
    public String getGoogleAdId(@NonNull Context context) {
        // The base class never reports an advertising ID; GooglePlay overrides this.
        return null;
    }

    /**
     * 是否开启了限制广告追踪
     */
    public boolean isLimitAdTrackingEnabled(@NonNull Context context) {
        return false;
    }

    /**
     * A null listener means nothing to notify; otherwise the callback runs on the main thread, to
     * match the UiThread mark on onInitialized.
     */
    protected void notifyInitialized(@Nullable Listener listener) {
        if (listener == null) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public interface Listener {
        @UiThread
        void onInitialized();
    }

    /**
     * Delegate that reads the Google advertising ID and limit-tracking flag once during initialize
     * and serves them from fields afterwards.
     */
    public static class GooglePlay extends StdEventsDelegate {
        private boolean limitAdTracking = false;
        private String googleAdId;

        @Override
        public void initialize(@NonNull final Context context, @Nullable final Listener listener) {
            // Passes null to the parent so the listener is not notified before the advertising ID
            // fetch has run.
            super.initialize(context, null);
            IAPAsyncTask.asyncTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The Google Play services lookup runs on the background task.
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
                        googleAdId = advertisingIdInfo.getId();
                        LoggerWrapper.i(TAG, String.format("mGoogleAdId = %s, mLimitAdTrackingEnabled = %s", googleAdId, limitAdTracking));
                    } catch (Throwable e) {
                        LoggerWrapper.e(TAG, "getAdvertisingIdInfo error: " + e.toString());
                    }
                    // Runs after both success and failure, so the listener is called exactly once
                    // either way.
                    notifyInitialized(listener);
                }
            });
        }

        @Nullable
        @Override
        public String getGoogleAdId(@NonNull Context context) {
            // Null until the background fetch has stored an ID, and still null if that fetch
            // failed.
            return googleAdId;
        }

        @Override
        public boolean isLimitAdTrackingEnabled(@NonNull Context context) {
            return limitAdTracking;
        }
    }
}
