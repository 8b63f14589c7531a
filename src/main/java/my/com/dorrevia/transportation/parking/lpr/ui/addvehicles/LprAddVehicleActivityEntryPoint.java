package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = LprAddVehicleActivity.class
)
@InstallIn({
    // Hilt_LprAddVehicleActivity casts generatedComponent() to this interface, so the component
    // must carry it.
    a_2.class
})
@GeneratedEntryPoint
public interface LprAddVehicleActivityEntryPoint {
  void injectLprAddVehicleActivity(LprAddVehicleActivity lprAddVehicleActivity);
}
