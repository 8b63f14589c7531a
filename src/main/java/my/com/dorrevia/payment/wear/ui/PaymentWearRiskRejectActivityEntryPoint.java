package my.com.dorrevia.payment.wear.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentWearRiskRejectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentWearRiskRejectActivityEntryPoint {
  /**
   * Hilt_PaymentWearRiskRejectActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoPaymentWearRiskRejectActivity(PaymentWearRiskRejectActivity paymentWearRiskRejectActivity);
}
