/*
 * Holds the fully qualified name of PaymentWearAuthViewModle as a static string.
 */
package my.com.dorrevia.payment.wear.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentWearAuthViewModelNameLookup {
  /**
   * The text is identical to the string in PaymentWearAuthViewModelNameKey.
   */
  public static String viewModelName = "my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle";
}
