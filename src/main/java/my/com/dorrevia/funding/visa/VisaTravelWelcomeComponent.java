/*
 * Entry point installed in the activity component. Its injectWelcomeActivity is the method that
 * Hilt_VisaTravelWelcomeActivity.inject calls to fill the activity's dependencies.
 */
package my.com.dorrevia.funding.visa;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VisaTravelWelcomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaTravelWelcomeComponent {
  void injectWelcomeActivity(VisaTravelWelcomeActivity welcomeActivity);
}
