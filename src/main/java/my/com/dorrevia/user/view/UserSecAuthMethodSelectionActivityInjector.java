/*
 * Entry point in ActivityComponent that lets the component populate the injected members of a
 * UserSecAuthMethodSelectionActivity passed to inject.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = UserSecAuthMethodSelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserSecAuthMethodSelectionActivityInjector {
  void inject(UserSecAuthMethodSelectionActivity userSecAuthMethodSelectionActivity);
}
