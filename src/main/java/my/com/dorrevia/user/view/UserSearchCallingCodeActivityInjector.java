/*
 * Installed in the activity component; inject receives a UserSearchCallingCodeActivity and the
 * component sets its injected members from its bindings.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = UserSearchCallingCodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserSearchCallingCodeActivityInjector {
  void inject(UserSearchCallingCodeActivity userSearchCallingCodeActivity);
}
