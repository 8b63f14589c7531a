/*
 * Static helper the activity component calls to store the card navigator into
 * CardOrderDeliveryInformationActivity, so that field must stay reachable from this package.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class CardOrderDeliveryInformationInjector {
  /**
   * The quoted field path must name the real field, or the helper no longer matches the activity.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity.cardNavigator")
  public static void injectCardNavigator(CardOrderDeliveryInformationActivity instance,
      ICardNavigator cardNavigator) {
    instance.cardNavigator = cardNavigator;
  }
}
