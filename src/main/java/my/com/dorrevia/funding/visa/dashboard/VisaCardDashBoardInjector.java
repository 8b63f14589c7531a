package my.com.dorrevia.funding.visa.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * Assigns navigator and the i18n provider on VisaCardDashBoardActivity directly, so both fields
 * must not be private. The i18n provider's field is named provider; each signature string names
 * the field it sets.
 */
@QualifierMetadata
@DaggerGenerated
public final class VisaCardDashBoardInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity.navigator")
  public static void injectNavigator(VisaCardDashBoardActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity.provider")
  public static void injectI18nProvider(VisaCardDashBoardActivity instance,
      VisaCardDashBoardI18nProvider provider) {
    instance.provider = provider;
  }
}
