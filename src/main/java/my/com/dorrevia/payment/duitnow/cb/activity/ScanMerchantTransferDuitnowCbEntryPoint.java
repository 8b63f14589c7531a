/*
 * Declares the injection method the activity base class reaches by casting its activity component
 * to this interface; InstallIn puts it on ActivityComponent.
 */
package my.com.dorrevia.payment.duitnow.cb.activity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ScanMerchantTransferDuitnowCbActivity.class
)
@GeneratedEntryPoint
public interface ScanMerchantTransferDuitnowCbEntryPoint {
  void injectActivity(ScanMerchantTransferDuitnowCbActivity activity);
}
