/*
 * Hilt entry point installed in the FragmentComponent; the component exposes
 * injectTransferDuitNowFragment, which fills TransferDuitNowFragment's injected fields.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TransferDuitNowFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TransferDuitNowFragmentEntryPoint {
  void injectTransferDuitNowFragment(TransferDuitNowFragment transferDuitNowFragment);
}
