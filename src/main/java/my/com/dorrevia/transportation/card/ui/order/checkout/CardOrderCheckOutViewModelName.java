/*
 * Holds the view model's fully qualified class name as a string, marked so that shrinking tools
 * rewrite it if the class is renamed.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CardOrderCheckOutViewModelName {
  public static String className = "my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel";
}
