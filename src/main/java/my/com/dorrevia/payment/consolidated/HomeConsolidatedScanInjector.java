/*
 * Provides static helpers that set HomeConsolidatedScanActivity's client, fragment factory,
 * navigator and tracker fields directly. Each assigns one value with no checks, so nulls pass
 * through unchanged, and the calls are independent of one another.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;

@QualifierMetadata
@DaggerGenerated
public final class HomeConsolidatedScanInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity.client")
  public static void injectClient(HomeConsolidatedScanActivity instance, F2FPayClientImpl client) {
    instance.client = client;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity.factory")
  public static void injectFactory(HomeConsolidatedScanActivity instance,
      HomeConsolidatedScanFragmentFactory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity.navigator")
  public static void injectNavigator(HomeConsolidatedScanActivity instance,
      HomeConsolidateNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity.tracker")
  public static void injectTracker(HomeConsolidatedScanActivity instance,
      HomepageConsolidatedScanPayTracker tracker) {
    instance.tracker = tracker;
  }
}
