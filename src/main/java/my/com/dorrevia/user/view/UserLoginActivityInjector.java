/*
 * Entry point in the activity component whose single inject method populates a UserLoginActivity's
 * injected members.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = UserLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserLoginActivityInjector {
  void inject(UserLoginActivity userLoginActivity);
}
