/*
 * Declares the activity-component entry point that Hilt_ConsolidatedPaymentActivity.inject casts
 * its component to, so that injectMembers fills ConsolidatedPaymentActivity's injected fields.
 */
package my.com.dorrevia.payment.tpa.old;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = ConsolidatedPaymentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConsolidatedPaymentActivityEntryPoint {
  void injectMembers(ConsolidatedPaymentActivity arg0);
}
