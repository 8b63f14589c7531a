/*
 * Holds the same fully qualified view-model class name, under the same marker, so that the string
 * stays in step with the class name.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CardOrderCheckOutViewModelNameKey {
  public static String className = "my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel";
}
