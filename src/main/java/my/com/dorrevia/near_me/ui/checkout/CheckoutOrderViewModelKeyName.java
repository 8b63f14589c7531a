/*
 * Keeps the checkout order view model's class name as the string used for its map key.
 */
package my.com.dorrevia.near_me.ui.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CheckoutOrderViewModelKeyName {
  public static String className = "my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel";
}
