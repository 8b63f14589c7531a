/*
 * Hilt entry point installed in ActivityComponent; the generated activity base casts its component
 * to this interface to inject fields into DeviceScanConsentActivity.
 */
package my.com.dorrevia.home.consent.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = DeviceScanConsentActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface DeviceScanConsentActivityEntryPoint {
    void injectDeviceScanConsentActivity(DeviceScanConsentActivity bindingContainer);
}
