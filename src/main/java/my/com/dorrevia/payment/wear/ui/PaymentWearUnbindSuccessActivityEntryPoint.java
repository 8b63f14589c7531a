package my.com.dorrevia.payment.wear.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Hilt calls inject on this interface to fill PaymentWearUnbindSuccessActivity's annotated fields.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = PaymentWearUnbindSuccessActivity.class
)
public interface PaymentWearUnbindSuccessActivityEntryPoint {
  void inject(PaymentWearUnbindSuccessActivity paymentWearUnbindSuccessActivity);
}
