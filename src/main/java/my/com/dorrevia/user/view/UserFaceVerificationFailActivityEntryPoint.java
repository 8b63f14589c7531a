/*
 * Declares the activity-component entry point that Hilt calls to inject the fields of a
 * UserFaceVerificationFailActivity instance.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserFaceVerificationFailActivity.class
)
public interface UserFaceVerificationFailActivityEntryPoint {
  void injectUserFaceVerificationFailActivity(
      UserFaceVerificationFailActivity userFaceVerificationFailActivity);
}
