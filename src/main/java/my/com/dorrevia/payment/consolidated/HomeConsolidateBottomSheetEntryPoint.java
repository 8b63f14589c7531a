/*
 * Declares the fragment-component entry point that Hilt_HomeConsolidateBottomSheet.inject casts
 * to, to inject a HomeConsolidateBottomSheet's members.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = HomeConsolidateBottomSheet.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidateBottomSheetEntryPoint {
  void injectHomeConsolidateBottomSheet(HomeConsolidateBottomSheet homeConsolidateBottomSheet);
}
