/*
 * Static helpers that Dagger calls to write the navigator and the PIN text provider into a
 * VisaCardActivePlaceActivity's fields, each method assigning one package-visible field directly.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;

@QualifierMetadata
@DaggerGenerated
public final class VisaCardActivePlaceInjector {
  /**
   * No check is made on the argument, so each call overwrites the field, and a null argument is
   * stored as null.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity.navigator")
  public static void injectNavigator(VisaCardActivePlaceActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity.provider")
  public static void injectProvider(VisaCardActivePlaceActivity instance,
      VisaCardPinI18nProvider provider) {
    instance.provider = provider;
  }
}
