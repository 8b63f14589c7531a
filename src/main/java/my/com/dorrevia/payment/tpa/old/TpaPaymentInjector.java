/*
 * Static setters, one for each TpaPaymentActivity dependency, each naming its target field through
 * @InjectedFieldSignature and assigning it directly. The field names are used exactly as the
 * activity declares them, including eSusbsidyClient. The fields must therefore be reachable from
 * this package rather than private.
 */
package my.com.dorrevia.payment.tpa.old;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;

@QualifierMetadata
@DaggerGenerated
public final class TpaPaymentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.TpaPaymentActivity.eSusbsidyClient")
  public static void injectESusbsidyClient(TpaPaymentActivity instance,
      F2FSubsidyPayClientImpl eSusbsidyClient) {
    // Each setter is a bare assignment with no null check; calling it again overwrites the
    // previous value.
    instance.eSusbsidyClient = eSusbsidyClient;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.TpaPaymentActivity.client")
  public static void injectClient(TpaPaymentActivity instance, F2FPayClientImpl client) {
    instance.client = client;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.TpaPaymentActivity.enrollLoyaltyPageDelegate")
  public static void injectEnrollLoyaltyPageDelegate(TpaPaymentActivity instance,
      PrePaymentDirectEnrollLoyaltyPageDelegate enrollLoyaltyPageDelegate) {
    // The loyalty delegate is stored like the other dependencies; nothing here orders the four
    // setters relative to one another.
    instance.enrollLoyaltyPageDelegate = enrollLoyaltyPageDelegate;
  }

  @InjectedFieldSignature("my.com.dorrevia.payment.tpa.old.TpaPaymentActivity.paySuccessRepository")
  public static void injectPaySuccessRepository(TpaPaymentActivity instance,
      PaySuccessRepository paySuccessRepository) {
    instance.paySuccessRepository = paySuccessRepository;
  }
}
