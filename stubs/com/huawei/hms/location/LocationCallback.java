// Stand-in for Huawei Mobile Services (HMS Core SDK; Huawei's own repository, not served); only the members the app calls.
package com.huawei.hms.location;

/** Receives location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
