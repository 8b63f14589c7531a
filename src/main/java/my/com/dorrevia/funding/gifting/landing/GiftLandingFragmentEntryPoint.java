/*
 * Hilt entry point on the fragment component; Hilt_P2pGiftingMainFragment casts its component to
 * this type to inject P2pGiftingMainFragment once it attaches.
 */
package my.com.dorrevia.funding.gifting.landing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = P2pGiftingMainFragment.class)
@GeneratedEntryPoint
public interface GiftLandingFragmentEntryPoint {
  void injectP2pGiftingMainFragment(P2pGiftingMainFragment fragment);
}
