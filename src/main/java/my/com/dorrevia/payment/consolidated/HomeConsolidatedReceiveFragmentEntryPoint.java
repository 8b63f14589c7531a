/*
 * Declares the fragment-component entry point whose single method injects the members of a
 * HomeConsolidatedReceiveFragment.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = HomeConsolidatedReceiveFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidatedReceiveFragmentEntryPoint {
  void injectHomeConsolidatedReceiveFragment(HomeConsolidatedReceiveFragment homeConsolidatedReceiveFragment);
}
