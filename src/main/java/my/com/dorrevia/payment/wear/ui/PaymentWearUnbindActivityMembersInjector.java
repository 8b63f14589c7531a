/*
 * Static setters that assign a PaymentWearSettingsI18n and a PaymentWearNavigator into a
 * PaymentWearUnbindActivity. Unlike the other activity injectors here, this one sets no tracker.
 * Each setter is a bare assignment with no null check.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.wear.common.PaymentWearNavigator;
import my.com.dorrevia.payment.wear.i18n.PaymentWearSettingsI18n;

@DaggerGenerated
@QualifierMetadata
public final class PaymentWearUnbindActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity.i18n")
  public static void injectI18n(PaymentWearUnbindActivity instance,
      PaymentWearSettingsI18n i18n) {
    instance.i18n = i18n;
  }

  /**
   * The navigator field on this activity is named navigate, and the signature string names that
   * same field.
   */
  @InjectedFieldSignature("my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity.navigate")
  public static void injectNavigate(PaymentWearUnbindActivity instance,
      PaymentWearNavigator navigate) {
    // Overwrites whatever navigate held before.
    instance.navigate = navigate;
  }
}
