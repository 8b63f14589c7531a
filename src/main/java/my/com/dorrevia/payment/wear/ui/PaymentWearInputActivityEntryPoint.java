/*
 * Declares a Hilt entry point in the activity component through which a PaymentWearInputActivity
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
    topLevelClass = PaymentWearInputActivity.class
)
public interface PaymentWearInputActivityEntryPoint {
  /**
   * The argument is the activity whose fields get filled.
   */
  void inject(PaymentWearInputActivity paymentWearInputActivity);
}
