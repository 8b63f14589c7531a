/*
 * Holds the fully qualified name of SosBalanceViewModel, the same class that
 * SosBalanceViewModelKeyModule uses as its map key.
 */
package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SosBalanceViewModelKeyNames {
  public static String sosBalanceViewModelKeyName = "my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel";
}
