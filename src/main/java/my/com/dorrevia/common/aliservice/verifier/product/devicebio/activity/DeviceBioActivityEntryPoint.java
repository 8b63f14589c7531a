/*
 * Declares the activity-scoped Hilt entry point that
 * Hilt_DeviceBioPaymentAuthenticationActivity.inject casts its component to, so it can inject
 * members into DeviceBioPaymentAuthenticationActivity.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = DeviceBioPaymentAuthenticationActivity.class
)
public interface DeviceBioActivityEntryPoint {
    void injectActivity(DeviceBioPaymentAuthenticationActivity activity);
}
