package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = LprActivity.class
)
@InstallIn({
    // Hilt_LprActivity casts generatedComponent() to this interface, so the component must carry
    // it.
    a_2.class
})
@GeneratedEntryPoint
public interface LprActivityEntryPoint {
  void injectLprActivity(LprActivity lprActivity);
}
