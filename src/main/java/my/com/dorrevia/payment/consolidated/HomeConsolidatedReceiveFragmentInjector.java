/*
 * Provides static helpers that assign fund-receive text and the receive tracker straight to
 * HomeConsolidatedReceiveFragment's i18n and tracker fields. Each writes one field with no checks,
 * so null values are stored unchanged.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfer.FundReceiveI18n;

@QualifierMetadata
@DaggerGenerated
public final class HomeConsolidatedReceiveFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragment.i18n")
  public static void injectI18n(HomeConsolidatedReceiveFragment instance, FundReceiveI18n i18n) {
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragment.tracker")
  public static void injectTracker(HomeConsolidatedReceiveFragment instance,
      ConsolidateReceiveTracker tracker) {
    instance.tracker = tracker;
  }
}
