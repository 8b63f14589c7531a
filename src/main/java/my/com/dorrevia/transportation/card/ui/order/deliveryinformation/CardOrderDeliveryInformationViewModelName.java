/*
 * Keeps the fully qualified class name of the delivery-information view model as a string, marked
 * so that shrinking tools update it when the class is renamed.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CardOrderDeliveryInformationViewModelName {
  public static String className = "my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel";
}
