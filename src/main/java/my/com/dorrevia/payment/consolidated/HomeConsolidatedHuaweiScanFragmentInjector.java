/*
 * Declares a Hilt entry point in the fragment component whose single method injects a
 * HomeConsolidatedHuaweiScanFragment's members.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = HomeConsolidatedHuaweiScanFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidatedHuaweiScanFragmentInjector {
  void injectHomeConsolidatedHuaweiScanFragment(HomeConsolidatedHuaweiScanFragment homeConsolidatedHuaweiScanFragment);
}
