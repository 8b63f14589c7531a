/*
 * Declares a Hilt entry point in the activity component through which a PaymentWearUnbindActivity
 * receives its injected fields.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PaymentWearUnbindActivity.class
)
public interface PaymentWearUnbindActivityEntryPoint {
  /**
   * The argument is the activity instance being filled in.
   */
  void inject(PaymentWearUnbindActivity paymentWearUnbindActivity);
}
