/*
 * Entry point in the activity component that Hilt_TpaPaymentActivity.inject casts its component
 * to, so that injectMembers fills TpaPaymentActivity's fields.
 */
package my.com.dorrevia.payment.tpa.old;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = TpaPaymentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TpaPaymentActivityEntryPoint {
  void injectMembers(TpaPaymentActivity arg0);
}
