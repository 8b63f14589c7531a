/*
 * Holds the VisaFxRateDashboardViewModel class name as a public static string, annotated so that
 * shrinkers keep it matching the class.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class VisaFxRateDashboardViewModelClassNameHolder {
  public static String viewModelClassName = "my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel";
}
