/*
 * Hilt entry point installed in the activity component; its single inject method fills the fields
 * of a VisaCardActiveSuccessActivity instance passed to it.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = VisaCardActiveSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardActiveSuccessActivityEntryPoint {
  void inject(VisaCardActiveSuccessActivity visaCardActiveSuccessActivity);
}
