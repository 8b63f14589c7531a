/*
 * Declares the method the activity component must implement. Hilt_SosBalanceActivity.inject()
 * casts the component to this interface and calls it with the activity.
 */
package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = SosBalanceActivity.class
)
@InstallIn({
    ActivityComponent.class
})
@GeneratedEntryPoint
public interface SosBalanceActivityEntryPoint {
  // Installation in ActivityComponent makes the activity component implement this method.
  void injectSosBalanceActivity(SosBalanceActivity sosBalanceActivity);
}
