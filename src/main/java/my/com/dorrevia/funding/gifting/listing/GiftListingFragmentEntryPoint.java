/*
 * Hilt entry point on the fragment component; Hilt_BaseGiftListFragment casts its component to
 * this type and calls it once on attach to fill BaseGiftListFragment's fields.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BaseGiftListFragment.class)
@GeneratedEntryPoint
public interface GiftListingFragmentEntryPoint {
  void injectBaseGiftListFragmentMembers(BaseGiftListFragment fragment);
}
