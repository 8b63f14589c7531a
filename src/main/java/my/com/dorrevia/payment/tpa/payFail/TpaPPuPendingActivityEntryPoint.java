/*
 * Declares the member-injection method that the activity component implements;
 * Hilt_TpaPPuPendingActivity.inject() casts its generated component to this type.
 */
package my.com.dorrevia.payment.tpa.payFail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TpaPPuPendingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TpaPPuPendingActivityEntryPoint {
  /**
   * Runs during onCreate, at most once per activity because of the injected flag.
   */
  void injectIntoTpaPPuPendingActivity(TpaPPuPendingActivity tpaPPuPendingActivity);
}
