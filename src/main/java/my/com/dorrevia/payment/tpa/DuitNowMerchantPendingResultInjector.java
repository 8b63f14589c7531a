/*
 * Sets the injected texts on a DuitNowMerchantPendingResultActivity. injectI18n assigns the given
 * PaymentCommonPaySuccessActivityI18N to its i18n field, and getI18n then returns that in place of
 * a new default instance.
 */
package my.com.dorrevia.payment.tpa;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.tpa.i18n.PaymentCommonPaySuccessActivityI18N;

@QualifierMetadata
@DaggerGenerated
public final class DuitNowMerchantPendingResultInjector {
  /**
   * Writes the field directly, so i18n must stay non-private in DuitNowMerchantPendingResultActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultActivity.i18n")
  public static void injectI18n(DuitNowMerchantPendingResultActivity instance, PaymentCommonPaySuccessActivityI18N i18n) {
    instance.i18n = i18n;
  }
}
