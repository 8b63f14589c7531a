/*
 * Holds the fully qualified name of LprViewModel, the same class that LprViewModelKeyModule uses
 * as its map key.
 */
package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LprViewModelKeyNames {
  public static String lprViewModelKeyName = "my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel";
}
