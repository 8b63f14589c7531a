/*
 * Static setters that Dagger uses to fill the navigator and dashboard text provider fields of a
 * VisaCardDashBoardActivity; each one writes a single package-visible field directly.
 */
package my.com.dorrevia.funding.visa.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class VisaCardDashBoardActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity.navigator")
  public static void injectNavigator(VisaCardDashBoardActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * No check is made on the value, so whatever the component supplies, null included, ends up in
   * the field.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity.provider")
  public static void injectProvider(VisaCardDashBoardActivity instance,
      VisaCardDashBoardI18nProvider provider) {
    instance.provider = provider;
  }
}
