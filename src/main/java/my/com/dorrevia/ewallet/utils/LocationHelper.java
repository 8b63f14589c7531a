/*
 * Callback contract receiving new location fixes, the last known fix, and provider status changes.
 */
package my.com.dorrevia.ewallet.utils;

import android.location.Location;
import android.os.Bundle;

public interface LocationHelper {
    public void updateLocation(Location location);
    public void updateLastLocation(Location location);
    public void updateStatus(String provider, int status, Bundle extras);

}
