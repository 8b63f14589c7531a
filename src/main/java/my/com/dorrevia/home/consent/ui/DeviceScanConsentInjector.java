/*
 * Static field-injection helper that assigns the supplied instance holder to
 * DeviceScanConsentActivity's deviceScanConsentManager field, which the field-signature annotation
 * names.
 */
package my.com.dorrevia.home.consent.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.consent.DeviceScanConsentManager;

@QualifierMetadata
@DaggerGenerated
public final class DeviceScanConsentInjector {
    @InjectedFieldSignature("my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity.deviceScanConsentManager")
    public static void injectDeviceScanConsentManager(DeviceScanConsentActivity instance, DeviceScanConsentManager.InstanceHolder deviceScanConsentManager) {
        // Plain field assignment, so the target field cannot be private for this same-package
        // access to compile.
        instance.deviceScanConsentManager = deviceScanConsentManager;
    }
}
