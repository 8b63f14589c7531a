package my.com.dorrevia.funding.transfers.pages.receive.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfers.i18n.FundDuitnowDynamicI18n;

@QualifierMetadata
@DaggerGenerated
public final class FundDuitnowDynamicInjector {
  /**
   * Writes the field directly, so i18n must stay non-private in FundDuitnowDynamicActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity.i18n")
  public static void injectI18n(FundDuitnowDynamicActivity instance, FundDuitnowDynamicI18n i18n) {
    instance.i18n = i18n;
  }
}
