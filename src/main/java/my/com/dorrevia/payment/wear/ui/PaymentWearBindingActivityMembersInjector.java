/*
 * Static setters that store a PaymentWearBindingI18n, a PaymentWearNavigator and a
 * PaymentWearBindingTracker into the matching fields of a PaymentWearBindingActivity. Each method
 * does one plain assignment with no check, so a null argument leaves its field null. No setter
 * reads another field, so the three may run in any order.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.wear.common.PaymentWearNavigator;
import my.com.dorrevia.payment.wear.i18n.PaymentWearBindingI18n;
import my.com.dorrevia.payment.wear.tracker.PaymentWearBindingTracker;

@DaggerGenerated
@QualifierMetadata
public final class PaymentWearBindingActivityMembersInjector {
  /**
   * The signature string names the activity field that the body below writes, here i18n.
   */
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity.i18n")
  public static void injectI18n(PaymentWearBindingActivity instance, PaymentWearBindingI18n i18n) {
    // Overwrites any earlier value, so the last call wins.
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity.navigator")
  public static void injectNavigator(PaymentWearBindingActivity instance,
      PaymentWearNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity.tracker")
  public static void injectTracker(PaymentWearBindingActivity instance,
      PaymentWearBindingTracker tracker) {
    instance.tracker = tracker;
  }
}
