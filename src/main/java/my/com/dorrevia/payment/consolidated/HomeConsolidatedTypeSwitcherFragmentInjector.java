package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

/**
 * Hilt entry point for injecting HomeConsolidatedTypeSwitcherFragment, installed in the component
 * named by InstallIn.
 */
@OriginatingElement(topLevelClass = HomeConsolidatedTypeSwitcherFragment.class)
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface HomeConsolidatedTypeSwitcherFragmentInjector {
  void injectHomeConsolidatedTypeSwitcherFragment(HomeConsolidatedTypeSwitcherFragment homeConsolidatedTypeSwitcherFragment);
}
