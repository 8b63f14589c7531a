/*
 * Hilt_UserSecurityAuthenticationActivity.inject casts the activity component to this interface
 * and calls inject, so the component must implement it for injection to work.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = UserSecurityAuthenticationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserSecurityAuthenticationActivityInjector {
  void inject(UserSecurityAuthenticationActivity userSecurityAuthenticationActivity);
}
