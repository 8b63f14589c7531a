/*
 * Entry point installed in the activity component. TransferSuccessBaseActivity.inject casts the
 * component to it to inject TransferSuccessActivity.
 */
package my.com.dorrevia.funding.transfers.p2p.result;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TransferSuccessActivity.class
)
public interface TransferSuccessInjector {
  void inject(TransferSuccessActivity activity);
}
