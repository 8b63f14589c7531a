/*
 * Entry point in the activity component. Its injectDigitActivity is called from
 * Hilt_VisaCardActiveDigitActivity.inject to supply VisaCardActiveDigitActivity's dependencies.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VisaCardActiveDigitActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardActiveDigitComponent {
  void injectDigitActivity(VisaCardActiveDigitActivity activity);
}
