/*
 * Declares the injection method Hilt implements on the activity component;
 * Hilt_PaymentOrderOldActivity casts its generated component to this interface and calls inject
 * once.
 */
package my.com.dorrevia.funding.paymentorder.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@InstallIn(ActivityComponent.class)
  @OriginatingElement(
    topLevelClass = PaymentOrderOldActivity.class
)
@GeneratedEntryPoint
public interface PaymentOrderOldActivityEntryPoint {
  void inject(PaymentOrderOldActivity activity);
}
