/*
 * Declares the activity-component entry point through which Hilt hands a
 * ProfileAppProtectionActivity to injection of its fields.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ProfileAppProtectionActivity.class
)
public interface ProfileAppProtectionActivityEntryPoint {
  void injectProfileAppProtectionActivity(
      ProfileAppProtectionActivity profileAppProtectionActivity);
}
