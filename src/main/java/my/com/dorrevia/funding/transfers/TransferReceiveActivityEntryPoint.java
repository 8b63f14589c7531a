/*
 * Hilt entry point installed in the activity component; its one method asks the component to
 * inject the fields of a TransferReceiveActivity instance.
 */
package my.com.dorrevia.funding.transfers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TransferReceiveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TransferReceiveActivityEntryPoint {
  void injectIntoTransferReceiveActivity(TransferReceiveActivity transferReceiveActivity);
}
