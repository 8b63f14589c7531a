package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

/**
 * Hilt entry point for injecting HomeConsolidatedScanFragment's members, installed in the
 * InstallIn component.
 */
@OriginatingElement(topLevelClass = HomeConsolidatedScanFragment.class)
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface HomeConsolidatedScanFragmentInjector2 {
  void injectHomeConsolidatedScanFragment(HomeConsolidatedScanFragment homeConsolidatedScanFragment);
}
