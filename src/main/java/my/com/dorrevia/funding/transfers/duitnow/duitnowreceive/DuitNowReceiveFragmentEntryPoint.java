/*
 * Hilt entry point in the fragment component; Hilt_DuitNowReceiveFragment casts its component to
 * it and calls injectDuitNowReceiveFragment once on attach.
 */
package my.com.dorrevia.funding.transfers.duitnow.duitnowreceive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DuitNowReceiveFragment.class)
@GeneratedEntryPoint
public interface DuitNowReceiveFragmentEntryPoint {
  void injectDuitNowReceiveFragment(DuitNowReceiveFragment fragment);
}
