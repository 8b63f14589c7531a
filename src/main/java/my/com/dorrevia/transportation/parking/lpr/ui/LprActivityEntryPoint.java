/*
 * Declares the method that the activity component must expose. Hilt_LprActivity.inject() casts the
 * component to this interface and passes the activity to it.
 */
package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = LprActivity.class
)
@InstallIn({
    ActivityComponent.class
})
@GeneratedEntryPoint
public interface LprActivityEntryPoint {
  // Because the interface is installed in ActivityComponent, that component implements it, so the
  // cast in inject() holds.
  void injectLprActivity(LprActivity lprActivity);
}
