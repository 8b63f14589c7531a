/*
 * Hilt entry point on the fragment component; Hilt_MerchantNearMeFragment casts its generated
 * component to it and calls injectFragment during attach.
 */
package my.com.dorrevia.merchant.near_me.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = MerchantNearMeFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MerchantNearMeFragmentComponent {
  void injectFragment(MerchantNearMeFragment fragment);
}
