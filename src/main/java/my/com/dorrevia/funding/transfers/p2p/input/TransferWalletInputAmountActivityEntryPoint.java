/*
 * Hilt entry point in the activity component through which
 * Hilt_TransferWalletInputAmountActivity.inject asks the component to fill a
 * TransferWalletInputAmountActivity's fields.
 */
package my.com.dorrevia.funding.transfers.p2p.input;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TransferWalletInputAmountActivity.class)
@GeneratedEntryPoint
public interface TransferWalletInputAmountActivityEntryPoint {
  void injectTransferWalletInputAmountActivity(TransferWalletInputAmountActivity activity);
}
