// Stand-in for the CleverTap geofence SDK's settings (not served): the builder's minified setters the app calls.
package com.clevertap.android.geofence;

public final class CTGeofenceSettings {

    public final boolean backgroundLocationUpdates;
    public final byte locationAccuracy;
    public final byte locationFetchMode;
    public final int geofenceMonitoringCount;
    public final float smallestDisplacement;
    public final int logLevel;

    private CTGeofenceSettings(Builder builder) {
        backgroundLocationUpdates = builder.backgroundLocationUpdates;
        locationAccuracy = builder.locationAccuracy;
        locationFetchMode = builder.locationFetchMode;
        geofenceMonitoringCount = builder.geofenceMonitoringCount;
        smallestDisplacement = builder.smallestDisplacement;
        logLevel = builder.logLevel;
    }

    public static final class Builder {
        private boolean backgroundLocationUpdates;
        private byte locationAccuracy;
        private byte locationFetchMode;
        private int geofenceMonitoringCount;
        private float smallestDisplacement;
        private int logLevel;

        /** Background location updates on or off. */
        public Builder l(boolean enabled) {
            backgroundLocationUpdates = enabled;
            return this;
        }

        /** Location accuracy level. */
        public Builder r(byte accuracy) {
            locationAccuracy = accuracy;
            return this;
        }

        /** Location fetch mode. */
        public Builder s(byte mode) {
            locationFetchMode = mode;
            return this;
        }

        /** How many geofences are monitored at most. */
        public Builder n(int count) {
            geofenceMonitoringCount = count;
            return this;
        }

        /** Smallest displacement, in metres, that counts as a move. */
        public Builder u(float metres) {
            smallestDisplacement = metres;
            return this;
        }

        /** Debug level. */
        public Builder t(int level) {
            logLevel = level;
            return this;
        }

        /** Builds the settings. */
        public CTGeofenceSettings k() {
            return new CTGeofenceSettings(this);
        }
    }
}
