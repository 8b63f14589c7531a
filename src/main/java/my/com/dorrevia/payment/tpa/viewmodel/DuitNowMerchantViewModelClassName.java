/*
 * Holds the fully qualified name of DuitNowMerchantViewModel as a string, for lookups by class
 * name.
 */
package my.com.dorrevia.payment.tpa.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class DuitNowMerchantViewModelClassName {
  public static String className = "my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel";
}
