// Stand-in for Huawei Mobile Services (HMS Core SDK; Huawei's own repository, not served); only the members the app calls.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;

/** Checks the location settings: the system location switch and the presence of HMS Core. */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean locationOn = manager != null && manager.isLocationEnabled();
        boolean hms = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS;
        return Task.forResult(new LocationSettingsResponse(new LocationSettingsStates(locationOn, hms)));
    }
}
