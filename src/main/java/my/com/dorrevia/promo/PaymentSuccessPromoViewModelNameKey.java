/*
 * Holds the fully qualified name of PaymentSuccessPromoViewModel as a static string.
 */
package my.com.dorrevia.promo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentSuccessPromoViewModelNameKey {
  /**
   * The text matches the class keyed in the promo map module.
   */
  public static String viewModelName = "my.com.dorrevia.promo.PaymentSuccessPromoViewModel";
}
