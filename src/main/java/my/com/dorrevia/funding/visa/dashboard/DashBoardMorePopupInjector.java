/*
 * Static helper that writes the help-center text provider into a DashBoardMorePopupFragment's
 * provider field; repeated calls simply replace the value already there.
 */
package my.com.dorrevia.funding.visa.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardHelpCenterI18nProvider;

@QualifierMetadata
@DaggerGenerated
public final class DashBoardMorePopupInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupFragment.provider")
  public static void injectProvider(DashBoardMorePopupFragment instance,
      VisaCardHelpCenterI18nProvider provider) {
    instance.provider = provider;
  }
}
