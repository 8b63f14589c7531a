/*
 * Entry point installed in the fragment component so that XbDetailBalancePopupFragment's injected
 * members can be filled from that component.
 */
package my.com.dorrevia.home.dialogs.assets;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = XbDetailBalancePopupFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface XbDetailBalancePopupFragment_GeneratedInjector {
  // Fills the given sheet's @Inject members from the fragment component it is installed in.
  void injectXbDetailBalancePopupFragment(XbDetailBalancePopupFragment xbDetailBalancePopupFragment);
}
