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
  void injectIntoDuitNowMerchantPendingResultActivity(DuitNowMerchantPendingResultActivity duitNowMerchantPendingResultActivity);
}
