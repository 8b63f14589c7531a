package my.com.dorrevia.funding.visa.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * Sets the i18nProvider and navigator fields of VisaCardProcessingActivity by direct assignment,
 * so neither field can be private; each signature string names the field it writes.
 */
@QualifierMetadata
@DaggerGenerated
public final class VisaCardProcessingInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity.i18nProvider")
  public static void injectI18nProvider(VisaCardProcessingActivity instance,
      VisaCardDashBordFlowI18nProvider i18nProvider) {
    instance.i18nProvider = i18nProvider;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity.navigator")
  public static void injectNavigator(VisaCardProcessingActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }
}
