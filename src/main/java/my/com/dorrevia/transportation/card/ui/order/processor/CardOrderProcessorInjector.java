/*
 * Sets the ICardNavigator dependency directly on CardOrderProcessorActivity's navigator field, so
 * that field cannot be private. The @InjectedFieldSignature names the field for Dagger's members
 * injection.
 */
package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.card.ICardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class CardOrderProcessorInjector {
  @InjectedFieldSignature("my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivity.navigator")
  public static void injectNavigator(CardOrderProcessorActivity instance, ICardNavigator navigator) {
    instance.navigator = navigator;
  }
}
