/*
 * Keeps the checkout order view model's fully qualified class name as an identifier string.
 */
package my.com.dorrevia.near_me.ui.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CheckoutOrderViewModelClassName {
  public static String className = "my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel";
}
