/*
 * Static setters that place the VisaCardNavigator, the VisaCardActiveVerifyCodePresenter and the
 * VisaCardPinI18nProvider into VisaCardActiveDigitActivity. There is one method per field, and
 * each InjectedFieldSignature names the field that its method writes.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;

@QualifierMetadata
@DaggerGenerated
public final class VisaCardActiveDigitInjector {
  /**
   * Each setter only assigns: there is no null check, and a repeat call overwrites the earlier
   * value.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity.navigator")
  public static void injectNavigator(VisaCardActiveDigitActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity.presenter")
  public static void injectPresenter(VisaCardActiveDigitActivity instance,
      VisaCardActiveVerifyCodePresenter presenter) {
    // The presenter field must be visible from this package, because it is assigned directly here.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity.provider")
  public static void injectProvider(VisaCardActiveDigitActivity instance,
      VisaCardPinI18nProvider provider) {
    instance.provider = provider;
  }
}
