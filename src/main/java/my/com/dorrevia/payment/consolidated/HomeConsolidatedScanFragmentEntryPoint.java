/*
 * Declares the fragment-component entry point whose single method injects the members of a
 * HomeConsolidatedScanFragment.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = HomeConsolidatedScanFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidatedScanFragmentEntryPoint {
  void injectHomeConsolidatedScanFragment(HomeConsolidatedScanFragment homeConsolidatedScanFragment);
}
