/*
 * Declares the injection method that Hilt_GoYangMainActivity.inject() reaches by casting the
 * activity component to this interface.
 */
package my.com.dorrevia.promotion.goyang;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoYangMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GoYangMainActivityEntryPoint {
  void injectIntoGoYangMainActivity(GoYangMainActivity activity);
}
