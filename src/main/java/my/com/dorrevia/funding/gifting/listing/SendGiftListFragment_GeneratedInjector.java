/*
 * Entry point installed in the fragment component; Hilt_SendGiftListFragment.inject() casts the
 * component to it, so one call fills SendGiftListFragment's injected fields, including those of
 * BaseGiftListFragment.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SendGiftListFragment.class
)
public interface SendGiftListFragment_GeneratedInjector {
    void injectSendGiftListFragment(SendGiftListFragment fragment);
}
