/*
 * Entry point installed in the activity component; calling inject with an
 * EmailOtpVerificationActivity makes that component set the activity's injected members.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = EmailOtpVerificationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EmailOtpVerificationActivityInjector {
  void inject(EmailOtpVerificationActivity emailOtpVerificationActivity);
}
