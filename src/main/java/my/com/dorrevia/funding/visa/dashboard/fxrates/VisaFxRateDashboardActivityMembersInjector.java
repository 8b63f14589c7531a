/*
 * Static helpers that Dagger uses to set the text provider and the navigator on a
 * VisaFxRateDashboardActivity, each assigning one package-visible field directly.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class VisaFxRateDashboardActivityMembersInjector {
  /**
   * This screen reuses VisaCardDashBoardI18nProvider, the same provider type that
   * VisaCardDashBoardActivity receives, stored here under the field name i18nProvider.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity.i18nProvider")
  public static void injectI18nProvider(VisaFxRateDashboardActivity instance,
      VisaCardDashBoardI18nProvider i18nProvider) {
    instance.i18nProvider = i18nProvider;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity.navigator")
  public static void injectNavigator(VisaFxRateDashboardActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }
}
