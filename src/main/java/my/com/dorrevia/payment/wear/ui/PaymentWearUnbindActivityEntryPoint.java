package my.com.dorrevia.payment.wear.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Hilt calls inject on this interface to fill the annotated fields of PaymentWearUnbindActivity.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = PaymentWearUnbindActivity.class
)
public interface PaymentWearUnbindActivityEntryPoint {
  void inject(PaymentWearUnbindActivity paymentWearUnbindActivity);
}
