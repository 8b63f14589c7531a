// Stand-in for the CleverTap geofence SDK's entry point (not served): the minified calls the app makes.
// No geofence engine runs here; a location fetch hands the device's last known location to CleverTap.
package com.clevertap.android.geofence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.clevertap.android.sdk.CleverTapAPI;

public final class CTGeofenceAPI {

    private static CTGeofenceAPI instance;

    private final Context context;
    private CTGeofenceSettings settings;
    private CleverTapAPI cleverTapAPI;

    private CTGeofenceAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The single instance (getInstance). */
    public static synchronized CTGeofenceAPI l(Context context) {
        if (instance == null) {
            instance = new CTGeofenceAPI(context);
        }
        return instance;
    }

    public static CTGeofenceAPI getInstance(Context context) {
        return l(context);
    }

    /** Initialises with the settings and the CleverTap instance locations go to. */
    public void n(CTGeofenceSettings settings, CleverTapAPI cleverTapAPI) {
        this.settings = settings;
        this.cleverTapAPI = cleverTapAPI;
    }

    public CTGeofenceSettings getSettings() {
        return settings;
    }

    /** Fetches the location once (triggerLocation); throws when not initialised, as the SDK does. */
    @SuppressLint("MissingPermission")
    public void o() {
        if (cleverTapAPI == null) {
            throw new IllegalStateException("CTGeofenceAPI is not initialized");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                cleverTapAPI.setLocation(location);
            }
        } catch (SecurityException e) {
            // no location permission: nothing is sent
        }
    }

    public void initBackgroundLocationUpdates() {
        o();
    }
}
