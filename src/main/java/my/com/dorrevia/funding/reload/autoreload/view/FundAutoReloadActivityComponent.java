/*
 * Entry point in ActivityComponent that injects a FundAutoReloadActivity;
 * Hilt_FundAutoReloadActivity.inject casts its component to this interface and calls the method at
 * most once per instance.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = FundAutoReloadActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FundAutoReloadActivityComponent {
  void injectFundAutoReloadActivity(FundAutoReloadActivity activity);
}
