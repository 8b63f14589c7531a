package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = LprAddVehicleActivity.class
)
@InstallIn({
    ActivityComponent.class
})
@GeneratedEntryPoint
public interface LprAddVehicleActivityEntryPoint {
  // Installed in ActivityComponent, so the activity component implements this method.
  // Hilt_LprAddVehicleActivity.inject() casts the component to this interface and calls it with
  // the activity.
  void injectLprAddVehicleActivity(LprAddVehicleActivity lprAddVehicleActivity);
}
