/*
 * Declares a Hilt entry point, installed in the activity component, through which a
 * PaymentWearUnbindSuccessActivity receives its injected fields.
 */
package my.com.dorrevia.payment.wear.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PaymentWearUnbindSuccessActivity.class
)
public interface PaymentWearUnbindSuccessActivityEntryPoint {
  /**
   * The argument is the activity whose fields are filled.
   */
  void inject(PaymentWearUnbindSuccessActivity paymentWearUnbindSuccessActivity);
}
