package my.com.dorrevia.funding.paymentorder.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Lets the component inject PaymentOrderOldActivity; the cast in inject() depends on this.
 */
@InstallIn(a_2.class)
  @OriginatingElement(
    topLevelClass = PaymentOrderOldActivity.class
)
@GeneratedEntryPoint
public interface PaymentOrderOldActivityEntryPoint {
  void inject(PaymentOrderOldActivity activity);
}
