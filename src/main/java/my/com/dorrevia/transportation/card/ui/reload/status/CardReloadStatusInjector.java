/*
 * Stores an ICardNavigator in a CardReloadStatusActivity's cardNavigator field through one static
 * method, tied to that field by the signature annotation. The class keeps no state, and a second
 * call simply overwrites the field.
 */
package my.com.dorrevia.transportation.card.ui.reload.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class CardReloadStatusInjector {
  /**
   * Writes the field directly, so cardNavigator must stay non-private in CardReloadStatusActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivity.cardNavigator")
  public static void injectCardNavigator(CardReloadStatusActivity instance, ICardNavigator cardNavigator) {
    instance.cardNavigator = cardNavigator;
  }
}
