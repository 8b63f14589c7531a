/*
 * Holds the fully qualified name of LprAddVehicleViewModel, the same class that
 * LprAddVehicleViewModelKeyModule uses as its map key.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LprAddVehicleViewModelKeyNames {
  public static String lprAddVehicleViewModelKeyName = "my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel";
}
