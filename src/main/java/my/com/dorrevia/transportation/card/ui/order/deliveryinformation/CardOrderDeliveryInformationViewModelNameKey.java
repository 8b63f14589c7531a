/*
 * Holds the same fully qualified view-model class name as a marked string, keeping it aligned with
 * the class if that class is renamed.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CardOrderDeliveryInformationViewModelNameKey {
  public static String className = "my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel";
}
