/*
 * Hilt entry point installed in the ActivityComponent. The activity base class casts its component
 * to this type to inject TransferDuitnowInputAmountActivity.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TransferDuitnowInputAmountActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TransferDuitnowInputAmountActivityEntryPoint {
  void injectTransferDuitnowInputAmountActivity(TransferDuitnowInputAmountActivity transferDuitnowInputAmountActivity);
}
