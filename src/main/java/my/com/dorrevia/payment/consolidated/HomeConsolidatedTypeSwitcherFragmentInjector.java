/*
 * Declares a Hilt entry point in the fragment component whose single method injects the members of
 * a HomeConsolidatedTypeSwitcherFragment.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = HomeConsolidatedTypeSwitcherFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidatedTypeSwitcherFragmentInjector {
  void injectHomeConsolidatedTypeSwitcherFragment(HomeConsolidatedTypeSwitcherFragment homeConsolidatedTypeSwitcherFragment);
}
