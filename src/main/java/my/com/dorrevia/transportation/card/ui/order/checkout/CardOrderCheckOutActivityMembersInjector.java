/*
 * Sets the navigator field of a CardOrderCheckOutActivity from a static helper that the activity
 * component calls during injection, so that field must stay reachable from this package.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class CardOrderCheckOutActivityMembersInjector {
  /**
   * The quoted path must match the real field name in CardOrderCheckOutActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity.navigator")
  public static void injectNavigator(CardOrderCheckOutActivity instance, ICardNavigator navigator) {
    instance.navigator = navigator;
  }
}
