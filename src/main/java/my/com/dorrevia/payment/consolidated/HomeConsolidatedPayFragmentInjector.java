/*
 * Provides static helpers that set five fields of HomeConsolidatedPayFragment directly: the F2F
 * pay client, text, navigator, promotion storage and tracker. Each method takes the fragment and
 * one value and assigns it without checks. A null is stored as is, and a repeated call leaves the
 * last value in place. Because the fields are assigned from here, they must stay visible to this
 * package.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.member.IPromotionStorage;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;

@QualifierMetadata
@DaggerGenerated
public final class HomeConsolidatedPayFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment.client")
  public static void injectClient(HomeConsolidatedPayFragment instance, F2FPayClientImpl client) {
    instance.client = client;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment.i18n")
  public static void injectI18n(HomeConsolidatedPayFragment instance, ConsolidatePayI18n i18n) {
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment.navigator")
  public static void injectNavigator(HomeConsolidatedPayFragment instance,
      HomeConsolidateNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment.promotionStorage")
  public static void injectPromotionStorage(HomeConsolidatedPayFragment instance,
      IPromotionStorage promotionStorage) {
    instance.promotionStorage = promotionStorage;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment.tracker")
  public static void injectTracker(HomeConsolidatedPayFragment instance,
      HomeConsolidatePayTracker tracker) {
    instance.tracker = tracker;
  }
}
