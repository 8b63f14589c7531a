/*
 * Holds the fully qualified name of HomeConsolidatedScanViewModel as a public static string,
 * marked for Dagger as an identifier-name string.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class HomeConsolidatedScanViewModelClassPath {
  public static String className = "my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel";
}
