/*
 * Hilt entry point installed in the activity component. It exposes one method that injects
 * GNTpaPaymentSucceedActivity's dependencies into a given instance.
 */
package my.com.dorrevia.payment.gn;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GNTpaPaymentSucceedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GNTpaPaymentSucceedActivityEntryPoint {
  void injectIntoGNTpaPaymentSucceedActivity(GNTpaPaymentSucceedActivity gNTpaPaymentSucceedActivity);
}
