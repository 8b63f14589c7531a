/*
 * Declares the injection method for the scan copy-content activity, which the activity component
 * implements once InstallIn places it there.
 */
package my.com.dorrevia.payment.extendqr;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ScanCopyContentActivity.class
)
@GeneratedEntryPoint
public interface ScanCopyContentEntryPoint {
  void injectActivity(ScanCopyContentActivity activity);
}
