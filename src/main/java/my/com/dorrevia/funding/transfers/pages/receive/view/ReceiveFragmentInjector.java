/*
 * Holds the field-injection step for ReceiveFragment: injectI18n stores the given FundReceiveI18n
 * into the fragment's i18n field. getI18n later reads that field with !!, so injection must run
 * before onViewCreated.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfer.FundReceiveI18n;

@QualifierMetadata
@DaggerGenerated
public final class ReceiveFragmentInjector {
  /**
   * Writes the field directly, so i18n must stay non-private in ReceiveFragment.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment.i18n")
  public static void injectI18n(ReceiveFragment instance, FundReceiveI18n i18n) {
    instance.i18n = i18n;
  }
}
