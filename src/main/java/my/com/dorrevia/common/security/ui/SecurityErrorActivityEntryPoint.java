/*
 * Declares the Hilt entry point installed in ActivityComponent, which Hilt_SecurityErrorActivity
 * casts its generated component to so it can inject SecurityErrorActivity.
 */
package my.com.dorrevia.common.security.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = SecurityErrorActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SecurityErrorActivityEntryPoint {
  void injectActivity(SecurityErrorActivity activity);
}
