/*
 * Holds the fully qualified name of PaymentSuccessPromoViewModel as a static string.
 */
package my.com.dorrevia.promo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentSuccessPromoViewModelNameLookup {
  /**
   * The text is identical to the string in PaymentSuccessPromoViewModelNameKey.
   */
  public static String viewModelName = "my.com.dorrevia.promo.PaymentSuccessPromoViewModel";
}
