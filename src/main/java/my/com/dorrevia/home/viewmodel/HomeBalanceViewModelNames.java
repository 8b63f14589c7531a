/*
 * Holds the balance ViewModel's fully qualified class name as a Dagger identifier string.
 */
package my.com.dorrevia.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeBalanceViewModelNames {
  public static String homeBalanceViewModelName = "my.com.dorrevia.home.viewmodel.HomeBalanceViewModel";
}
