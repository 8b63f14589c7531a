/*
 * Three static setters give a UserTotpPaymentApprovalActivity its TotpPaymentApprovalTracker, its
 * TotpPaymentApprovalI18n and a TotpPaymentApprovalDetailAdapter; each is a single unchecked field
 * write, so they may run in any order.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.adapter.TotpPaymentApprovalDetailAdapter;
import my.com.dorrevia.user.config.TotpPaymentApprovalTracker;
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n;

@QualifierMetadata
@DaggerGenerated
public final class UserTotpPaymentApprovalInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity.tracker")
  public static void injectTracker(UserTotpPaymentApprovalActivity instance,
      TotpPaymentApprovalTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity.i18n")
  public static void injectI18n(UserTotpPaymentApprovalActivity instance, TotpPaymentApprovalI18n i18n) {
    instance.i18n = i18n;
  }

  /**
   * The adapter's type is TotpPaymentApprovalDetailAdapter but the field is named
   * secureTapApprovalDetailAdapter; the signature string has to match that field name, not the
   * type.
   */
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity.secureTapApprovalDetailAdapter")
  public static void injectSecureTapApprovalDetailAdapter(UserTotpPaymentApprovalActivity instance,
      TotpPaymentApprovalDetailAdapter secureTapApprovalDetailAdapter) {
    instance.secureTapApprovalDetailAdapter = secureTapApprovalDetailAdapter;
  }
}
