/*
 * Holds the fully qualified name of PaymentWearAuthViewModle as a static string.
 */
package my.com.dorrevia.payment.wear.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentWearAuthViewModelNameKey {
  /**
   * The text matches the class used as the key in the auth map module.
   */
  public static String viewModelName = "my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle";
}
