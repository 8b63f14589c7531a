/*
 * Adapts the Google Play services fused location client to the IFusedLocationProviderClient
 * interface by wrapping it and unwrapping the request and callback wrappers through getSDKNode
 * into the SDK types they carry. Calls return without acting when the wrapped client is null or a
 * wrapper does not hold the expected Google type. Location updates are delivered on the main
 * looper. removeLocationUpdates stops only the updates registered with the same Google
 * LocationCallback, so callers should keep the callback wrapper they passed to
 * requestLocationUpdates.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.map.sdk.api.IFusedLocationProviderClient;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClientImpl extends GoogleMapSDKNode<FusedLocationProviderClient> implements
        IFusedLocationProviderClient<FusedLocationProviderClient> {

    /**
     * Obtains the client from LocationServices for the given context.
     */
    public FusedLocationProviderClientImpl(Context context) {
        super(LocationServices.getFusedLocationProviderClient(context));
    }

    public FusedLocationProviderClientImpl(FusedLocationProviderClient client) {
        super(client);
    }

    @Override
    public void getLastLocation(final IFusedLocationProviderClient.OnTaskCallback callback) {
        if (mSDKNode == null) {
            return;
        }
        // Two listeners go on the same task. The success listener fires only when the task
        // succeeds, while the complete listener fires on success and on failure, so a success
        // reaches the callback twice, as onSuccess(location) and then onComplete(true, location).
        // The location can be null when the SDK has no cached fix.
        Task<Location> locationTask = mSDKNode.getLastLocation();
        locationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                callback.onSuccess(location);
            }
        });
        locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                // getResult() throws on a failed task, so only read it on success
                callback.onComplete(task.isSuccessful(), task.isSuccessful() ? task.getResult() : null);
            }
        });
    }

    @Override
    public void removeLocationUpdates(ILocationCallback callback) {
        if (mSDKNode == null || callback == null) {
            return;
        }
        // A callback whose node is not a Google LocationCallback is ignored rather than cast.
        if (callback.getSDKNode() instanceof LocationCallback) {
            mSDKNode.removeLocationUpdates((LocationCallback)callback.getSDKNode());
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(ILocationRequest request, ILocationCallback callback) {
        // Both arguments must be non-null here, because their nodes are read directly. A wrapper
        // holding any other SDK type turns the call into a no-op.
        if (mSDKNode == null || !(request.getSDKNode() instanceof LocationRequest) || !(callback.getSDKNode() instanceof LocationCallback)) {
            return;
        }
        // The main looper makes onLocationResult and onLocationAvailability run on the UI thread.
        // Because the permission lint check is suppressed, the caller must already hold location
        // permission.
        mSDKNode.requestLocationUpdates((LocationRequest) request.getSDKNode(),
                (LocationCallback)callback.getSDKNode(), Looper.getMainLooper());
    }
}
