/*
 * Static setters that store a PaymentWearUnbindSuccessI18n, a PaymentWearNavigator and a
 * PaymentWearUnbindTracker into the fields of a PaymentWearUnbindSuccessActivity. Each method does
 * one direct assignment with no validation, so a null argument leaves the field null. No setter
 * depends on another, so they can run in any order.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.wear.common.PaymentWearNavigator;
import my.com.dorrevia.payment.wear.i18n.PaymentWearUnbindSuccessI18n;
import my.com.dorrevia.payment.wear.tracker.PaymentWearUnbindTracker;

@DaggerGenerated
@QualifierMetadata
public final class PaymentWearUnbindSuccessActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity.i18n")
  public static void injectI18n(PaymentWearUnbindSuccessActivity instance,
      PaymentWearUnbindSuccessI18n i18n) {
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity.navigator")
  public static void injectNavigator(PaymentWearUnbindSuccessActivity instance,
      PaymentWearNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The tracker type here is PaymentWearUnbindTracker, not a success-specific tracker.
   */
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity.tracker")
  public static void injectTracker(PaymentWearUnbindSuccessActivity instance,
      PaymentWearUnbindTracker tracker) {
    // Replaces any tracker already set.
    instance.tracker = tracker;
  }
}
