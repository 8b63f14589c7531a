/*
 * Hilt_UserTotpPaymentApprovalActivity.inject casts the activity component to this interface, then
 * calls inject to fill the UserTotpPaymentApprovalActivity's injected members.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = UserTotpPaymentApprovalActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserTotpPaymentApprovalActivityInjector {
  void inject(UserTotpPaymentApprovalActivity userTotpPaymentApprovalActivity);
}
