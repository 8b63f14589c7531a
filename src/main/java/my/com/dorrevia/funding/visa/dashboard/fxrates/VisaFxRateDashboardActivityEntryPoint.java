/*
 * Hilt entry point installed in the activity component; its inject method fills a
 * VisaFxRateDashboardActivity's fields when Hilt_VisaFxRateDashboardActivity.inject() runs.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = VisaFxRateDashboardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaFxRateDashboardActivityEntryPoint {
  void inject(VisaFxRateDashboardActivity visaFxRateDashboardActivity);
}
