/*
 * Declares the activity-component entry point that Hilt_HomeConsolidatedScanActivity.inject casts
 * its component to, to inject the activity's members.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeConsolidatedScanActivity.class)
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@GeneratedEntryPoint
public interface HomeConsolidatedScanActivityInjector {
  void injectHomeConsolidatedScanActivity(HomeConsolidatedScanActivity homeConsolidatedScanActivity);
}
