/*
 * Entry point in the activity component. Hilt_VisaCardActiveFailedActivity.inject calls its
 * injectFailedActivity to supply VisaCardActiveFailedActivity's dependencies.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VisaCardActiveFailedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardActiveFailedComponent {
  void injectFailedActivity(VisaCardActiveFailedActivity activity);
}
