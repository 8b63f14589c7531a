/*
 * Holds the fully qualified name of PaymentWearBindingViewModel as a static string.
 */
package my.com.dorrevia.payment.wear.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentWearBindingViewModelNameKey {
  /**
   * The text matches the class used as the key in the binding map module.
   */
  public static String viewModelName = "my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel";
}
