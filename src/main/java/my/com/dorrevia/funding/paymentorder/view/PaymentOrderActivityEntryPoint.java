/*
 * Declares the injection method Hilt implements on the activity component;
 * Hilt_PaymentOrderActivity casts its generated component to this interface and calls inject once.
 */
package my.com.dorrevia.funding.paymentorder.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@InstallIn(ActivityComponent.class)
  @OriginatingElement(
    topLevelClass = PaymentOrderActivity.class
)
@GeneratedEntryPoint
public interface PaymentOrderActivityEntryPoint {
  void inject(PaymentOrderActivity activity);
}
