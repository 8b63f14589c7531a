/*
 * Writes a supplied ICardNavigator into a CardOrderListActivity's cardNavigator field in one
 * static call, with no checks on either argument.
 */
package my.com.dorrevia.transportation.card.ui.order.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class CardOrderListActivityInjector {
  /**
   * Writes the field directly, so cardNavigator must stay non-private in CardOrderListActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity.cardNavigator")
  public static void injectCardNavigator(CardOrderListActivity instance, ICardNavigator cardNavigator) {
    // Any value the field already holds is replaced.
    instance.cardNavigator = cardNavigator;
  }
}
