/*
 * Hilt entry point installed in the activity component; Hilt_VisaCardDashBoardActivity calls its
 * inject method to fill a VisaCardDashBoardActivity's fields.
 */
package my.com.dorrevia.funding.visa.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = VisaCardDashBoardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardDashBoardActivityEntryPoint {
  void inject(VisaCardDashBoardActivity visaCardDashBoardActivity);
}
