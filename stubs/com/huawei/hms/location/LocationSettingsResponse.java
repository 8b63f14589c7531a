// Stand-in for Huawei Mobile Services (HMS Core SDK; Huawei's own repository, not served); only the members the app calls.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    public LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
