/*
 * Fetches a single location fix through the fused location provider wrappers and reports it
 * through a Griver callback. Each call builds its own client, request, main-looper handler and
 * callback, then posts a timeout task. The first of three outcomes settles the call: a location
 * result, an unavailability report, or the timeout. Each outcome stops the updates, and the result
 * and unavailability paths also clear the pending timeout. The static disableGoogleLocation flag
 * is shared by all instances. Once it is set, every later call fails at once until
 * setDisableGoogleLocation(false) is called.
 */
package com.alibaba.griver.multimap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationAvailability;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationResult;
import com.alibaba.ariver.commonability.map.sdk.api.RVFusedLocationProviderClient;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationRequest;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.map.GriverGoogleLocationCallBack;
import com.alibaba.griver.api.common.map.GriverGoogleLocationService;
import com.alibaba.griver.base.common.logger.GriverLogger;

public class PelnevanGoogleLocationServiceProvider implements GriverGoogleLocationService {

    public static final String TAG = "PelnevanMapLocationManager";

    private static boolean disableGoogleLocation = false;

    /**
     * The argument is stored as it is into the disable flag, so passing true makes every later
     * getLocation fail at once.
     */
    public static void setDisableGoogleLocation(boolean enable) {
        PelnevanGoogleLocationServiceProvider.disableGoogleLocation = enable;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void getLocation(Context context, JSONObject options, GriverGoogleLocationCallBack callback) {
        // This check comes before any SDK work, so a disabled provider never creates a client or
        // registers updates.
        if (disableGoogleLocation) {
            callback.fail(PelnevanMapErrorCode.ERROR_CODE_LOCATION_FAIL);
            return;
        }

        AdapterUtil.initMapSDK(context);

        GriverLogger.d(TAG, "use location.");
        // The timeout is read in seconds and defaults to 10, so a value of 10 gives 10000 ms. That
        // same value sets both the SDK's max wait time and the delayed timeout task.
        int timeout = JSONUtils.getInt(options, "timeout", 10);
        long timeoutMs = timeout * 1000;

        final RVFusedLocationProviderClient fusedLocationClient = RVFusedLocationProviderClient.newInstance(context);

        // Uses balanced power accuracy, with updates every 10 s and no faster than every 5 s.
        RVLocationRequest locationRequest = RVLocationRequest.create()
                .setPriority(RVLocationRequest.PRIORITY_BALANCED_POWER_ACCURACY(fusedLocationClient))
                .setInterval(10 * 1000)
                .setFastestInterval(5 * 1000);
        // The node returned by setMaxWaitTime is the one sent to requestLocationUpdates below, so
        // the max wait is included in the request.
        RVMapSDKNode maxWaitRequest = locationRequest.setMaxWaitTime(timeoutMs);

        // The handler is new for each call, so clearing all of its messages with a null token
        // removes only this call's timeout task.
        final Handler handler = new Handler(Looper.getMainLooper());
        final RVLocationCallback locationCallback = new RVLocationCallback(new ILocationCallback.onLocationCallback() {
            @Override
            public void onLocationResult(ILocationResult result, ILocationCallback iLocationCallback) {
                // A result that carries no last location still counts as success and passes null,
                // so callers must handle a null location.
                if (result.getLastLocation() != null) {
                    Location location = result.getLastLocation();
                    GriverLogger.d(TAG, "location success.");
                    callback.success(location);
                } else {
                    callback.success(null);
                }
                // remove handler runnable
                handler.removeCallbacksAndMessages(null);
                fusedLocationClient.removeLocationUpdates(iLocationCallback);
            }
            @Override
            public void onLocationAvailability(ILocationAvailability availability, ILocationCallback iLocationCallback) {
                //If it's unavailable, continue using system level localization
                if (!availability.isLocationAvailable()) {
                    GriverLogger.d(TAG, "location is not availability, again use system location.");
                    // This sets the shared flag, so this call and every later call from any
                    // instance fail until the flag is reset.
                    disableGoogleLocation = true;
                    callback.fail(PelnevanMapErrorCode.ERROR_CODE_LOCATION_FAIL);
                    // remove handler runnable
                    handler.removeCallbacksAndMessages(null);
                    fusedLocationClient.removeLocationUpdates(iLocationCallback);
                }
            }
        });

        // The RV wrappers are unwrapped to their SDK nodes; the same callback node must be used
        // later for removeLocationUpdates to match.
        fusedLocationClient.requestLocationUpdates((ILocationRequest) maxWaitRequest.getSDKNode(), (ILocationCallback) locationCallback.getSDKNode());

        // timeout
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // When the timeout runs, the updates are stopped first so that no late
                        // result calls the callback after the failure.
                        fusedLocationClient.removeLocationUpdates((ILocationCallback) locationCallback.getSDKNode());
                        callback.fail(PelnevanMapErrorCode.ERROR_CODE_LOCATION_FAIL);
                    }
                },
                timeoutMs
        );
    }

}
