package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

/**
 * Hilt entry point for injecting HomeConsolidatedReceiveFragment, installed in the component named
 * by InstallIn.
 */
@OriginatingElement(topLevelClass = HomeConsolidatedReceiveFragment.class)
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface HomeConsolidatedReceiveFragmentInjector2 {
  void injectHomeConsolidatedReceiveFragment(HomeConsolidatedReceiveFragment homeConsolidatedReceiveFragment);
}
