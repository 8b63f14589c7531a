/*
 * Holds the fully qualified name of LprAddVehicleViewModel as a string, so the class can be named
 * without a class literal.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LprAddVehicleViewModelClassNames {
  public static String lprAddVehicleViewModelClassName = "my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel";
}
