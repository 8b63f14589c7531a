/*
 * Provides static helpers that each assign one dependency straight to a field of
 * HomeConsolidateBottomSheet: pay-menu text, receive text and the receive tracker. Each method
 * writes only its own field, so call order does not matter, and a null argument is stored
 * unchanged.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfer.FundReceiveI18n;

@QualifierMetadata
@DaggerGenerated
public final class HomeConsolidateBottomSheetInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet.payI18n")
  public static void injectPayI18n(HomeConsolidateBottomSheet instance,
      HomeConsolidatePayMenuI18n payI18n) {
    instance.payI18n = payI18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet.receiveI18n")
  public static void injectReceiveI18n(HomeConsolidateBottomSheet instance,
      FundReceiveI18n receiveI18n) {
    instance.receiveI18n = receiveI18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet.tracker")
  public static void injectTracker(HomeConsolidateBottomSheet instance,
      ConsolidateReceiveTracker tracker) {
    instance.tracker = tracker;
  }
}
