/*
 * Keeps the VisaFxRateDashboardViewModel class name as a string, annotated so that shrinking tools
 * rewrite it if the class is renamed.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class VisaFxRateDashboardViewModelNameHolder {
  public static String viewModelClassName = "my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel";
}
