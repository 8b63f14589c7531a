/*
 * Static setters that each write one dependency straight into the matching
 * ConsolidatedPaymentActivity field, with the @InjectedFieldSignature string naming that field.
 * Because the fields are assigned directly, they must be visible from this package rather than
 * private.
 */
package my.com.dorrevia.payment.tpa.old;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.consolidated.HomepageConsolidatedScanPayTracker;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;

@QualifierMetadata
@DaggerGenerated
public final class ConsolidatedPaymentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity.client")
  public static void injectClient(ConsolidatedPaymentActivity instance, F2FPayClientImpl client) {
    // A plain assignment with no null check, so a second call replaces the earlier client.
    instance.client = client;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity.tracker")
  public static void injectTracker(ConsolidatedPaymentActivity instance,
      HomepageConsolidatedScanPayTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity.paySuccessRepository")
  public static void injectPaySuccessRepository(ConsolidatedPaymentActivity instance,
      PaySuccessRepository paySuccessRepository) {
    instance.paySuccessRepository = paySuccessRepository;
  }
}
