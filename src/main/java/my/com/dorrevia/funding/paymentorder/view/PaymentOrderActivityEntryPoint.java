package my.com.dorrevia.funding.paymentorder.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Lets the component inject PaymentOrderActivity; the cast in inject() depends on this interface.
 */
@InstallIn(a_2.class)
  @OriginatingElement(
    topLevelClass = PaymentOrderActivity.class
)
@GeneratedEntryPoint
public interface PaymentOrderActivityEntryPoint {
  void inject(PaymentOrderActivity activity);
}
