/*
 * Sets LprAddVehicleActivity's parkingNavigator field from outside the activity, during member
 * injection.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.parking.IParkingNavigator;

@QualifierMetadata
@DaggerGenerated
public final class LprAddVehicleInjector {
  @InjectedFieldSignature("my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity.parkingNavigator")
  public static void injectParkingNavigator(LprAddVehicleActivity instance,
      IParkingNavigator parkingNavigator) {
    // A direct field assignment: an earlier value is overwritten and a null argument is stored
    // unchanged.
    instance.parkingNavigator = parkingNavigator;
  }
}
