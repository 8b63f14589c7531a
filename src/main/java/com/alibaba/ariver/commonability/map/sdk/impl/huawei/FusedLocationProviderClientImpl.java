/*
 * Adapts Huawei fused location services to the generic location-client interface. The wrapped
 * request and callback objects are unwrapped with getSDKNode() and forwarded only when they hold
 * Huawei types. Results of the asynchronous last-location task are passed on to an OnTaskCallback.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.alibaba.ariver.commonability.map.sdk.api.IFusedLocationProviderClient;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

public class FusedLocationProviderClientImpl extends HWMapSDKNode<FusedLocationProviderClient> implements IFusedLocationProviderClient<FusedLocationProviderClient> {

    public FusedLocationProviderClientImpl(Context context) {
        // Gets the client from the Huawei LocationServices, which is bound to the given Context.
        super(LocationServices.getFusedLocationProviderClient(context));
    }

    public FusedLocationProviderClientImpl(FusedLocationProviderClient node) {
        super(node);
    }

    @Override
    public void getLastLocation(final OnTaskCallback callback) {
        // With no client nothing is registered, so the callback is never called at all.
        if (mSDKNode != null) {
            Task<Location> task = mSDKNode.getLastLocation();
            // A successful task fires both listeners, so the callback gets onSuccess and then
            // onComplete with the same location.
            task.addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    callback.onSuccess(location);
                }
            });
            task.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    // Reports the outcome flag together with the task's result, so the callback
                    // learns about failures too.
                    callback.onComplete(task.isSuccessful(), task.getResult());
                }
            });
        }
    }

    @Override
    public void removeLocationUpdates(ILocationCallback callback) {
        if (mSDKNode != null && callback != null) {
            Object node = callback.getSDKNode();
            // Removal only works if this is the same Huawei LocationCallback object that was
            // passed to requestLocationUpdates.
            if (node instanceof LocationCallback) {
                mSDKNode.removeLocationUpdates((LocationCallback) node);
            }
        }
    }

    @Override
    public void requestLocationUpdates(ILocationRequest request, ILocationCallback callback) {
        if (mSDKNode != null && request.getSDKNode() instanceof LocationRequest && callback.getSDKNode() instanceof LocationCallback) {
            // Results are delivered on the main thread's Looper, whatever thread called this
            // method.
            mSDKNode.requestLocationUpdates((LocationRequest) request.getSDKNode(), (LocationCallback) callback.getSDKNode(), Looper.getMainLooper());
        }
    }
}
