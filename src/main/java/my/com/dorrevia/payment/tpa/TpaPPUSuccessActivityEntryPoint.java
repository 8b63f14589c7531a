package my.com.dorrevia.payment.tpa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TpaPPUSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TpaPPUSuccessActivityEntryPoint {
  /**
   * Hilt_TpaPPUSuccessActivity.inject() casts its component to this type, so the activity
   * component must implement it.
   */
  void injectIntoTpaPPUSuccessActivity(TpaPPUSuccessActivity tpaPPUSuccessActivity);
}
