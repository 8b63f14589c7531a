package my.com.dorrevia.payment.tpa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DuitNowMerchantPendingResultActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DuitNowMerchantPendingResultActivityEntryPoint {
  /**
   * Hilt_DuitNowMerchantPendingResultActivity.inject() casts its component to this type, so the activity
   * component must implement it.
   */
  void injectIntoDuitNowMerchantPendingResultActivity(DuitNowMerchantPendingResultActivity duitNowMerchantPendingResultActivity);
}
