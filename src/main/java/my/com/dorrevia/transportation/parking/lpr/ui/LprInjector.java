/*
 * Sets LprActivity's parkingNavigator field from outside the activity, during member injection.
 */
package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.parking.IParkingNavigator;

@QualifierMetadata
@DaggerGenerated
public final class LprInjector {
  @InjectedFieldSignature("my.com.dorrevia.transportation.parking.lpr.ui.LprActivity.parkingNavigator")
  public static void injectParkingNavigator(LprActivity instance,
      IParkingNavigator parkingNavigator) {
    // A plain assignment: it overwrites any earlier value and stores null as given.
    instance.parkingNavigator = parkingNavigator;
  }
}
