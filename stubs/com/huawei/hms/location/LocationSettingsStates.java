// Stand-in for Huawei Mobile Services (HMS Core SDK; Huawei's own repository, not served); only the members the app calls.
package com.huawei.hms.location;

/** Whether the device's location is on, and whether HMS Core's location service is there. */
public class LocationSettingsStates {
    private final boolean locationUsable;
    private final boolean hmsLocationUsable;

    public LocationSettingsStates(boolean locationUsable, boolean hmsLocationUsable) {
        this.locationUsable = locationUsable;
        this.hmsLocationUsable = hmsLocationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }

    public boolean isHMSLocationUsable() {
        return hmsLocationUsable;
    }
}
