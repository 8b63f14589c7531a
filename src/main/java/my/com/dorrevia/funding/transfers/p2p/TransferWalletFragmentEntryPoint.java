/*
 * Hilt entry point in the fragment component through which Hilt_TransferWalletFragment.inject asks
 * the component to fill a TransferWalletFragment's fields.
 */
package my.com.dorrevia.funding.transfers.p2p;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TransferWalletFragment.class)
@GeneratedEntryPoint
public interface TransferWalletFragmentEntryPoint {
  void injectTransferWalletFragment(TransferWalletFragment fragment);
}
