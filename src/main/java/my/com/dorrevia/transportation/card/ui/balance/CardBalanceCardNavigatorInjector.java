/*
 * Writes an ICardNavigator into CardBalanceActivity's cardNavigator field; the annotation records
 * that field's full name for Dagger's injection code.
 */
package my.com.dorrevia.transportation.card.ui.balance;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@DaggerGenerated
@QualifierMetadata
public final class CardBalanceCardNavigatorInjector {
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity.cardNavigator")
  public static void injectCardNavigator(CardBalanceActivity instance, ICardNavigator cardNavigator) {
    // Direct assignment from this class requires the field to be non-private, since both classes
    // share one package.
    instance.cardNavigator = cardNavigator;
  }
}
