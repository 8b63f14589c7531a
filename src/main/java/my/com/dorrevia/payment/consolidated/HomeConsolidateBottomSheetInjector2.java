package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

/**
 * Entry point that Hilt_HomeConsolidateBottomSheet casts generatedComponent() to for injection.
 */
@OriginatingElement(topLevelClass = HomeConsolidateBottomSheet.class)
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface HomeConsolidateBottomSheetInjector2 {
  void injectHomeConsolidateBottomSheet(HomeConsolidateBottomSheet homeConsolidateBottomSheet);
}
