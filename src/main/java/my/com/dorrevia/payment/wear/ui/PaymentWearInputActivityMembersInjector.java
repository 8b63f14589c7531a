/*
 * Static setters that place a PaymentWearInputI18n, a PaymentWearNavigator and a
 * PaymentWearInputTracker into the matching fields of a PaymentWearInputActivity. Each method is a
 * single assignment with no check, so a null argument is stored as is. None reads another field,
 * so the order of calls does not matter.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.wear.common.PaymentWearNavigator;
import my.com.dorrevia.payment.wear.i18n.PaymentWearInputI18n;
import my.com.dorrevia.payment.wear.tracker.PaymentWearInputTracker;

@DaggerGenerated
@QualifierMetadata
public final class PaymentWearInputActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity.i18n")
  public static void injectI18n(PaymentWearInputActivity instance, PaymentWearInputI18n i18n) {
    instance.i18n = i18n;
  }

  /**
   * The signature string and the assigned field both name navigator.
   */
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity.navigator")
  public static void injectNavigator(PaymentWearInputActivity instance,
      PaymentWearNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity.tracker")
  public static void injectTracker(PaymentWearInputActivity instance,
      PaymentWearInputTracker tracker) {
    // Replaces any tracker already held by the instance.
    instance.tracker = tracker;
  }
}
