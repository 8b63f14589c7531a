/*
 * Sets the ICardNavigator dependency directly on CardOrderSummaryActivity's cardNavigator field,
 * so that field cannot be private. The @InjectedFieldSignature names the field for Dagger's
 * members injection.
 */
package my.com.dorrevia.transportation.card.ui.order.summary;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class CardOrderSummaryInjector {
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity.cardNavigator")
  public static void injectCardNavigator(CardOrderSummaryActivity instance,
      ICardNavigator cardNavigator) {
    instance.cardNavigator = cardNavigator;
  }
}
