/*
 * Puts a DeviceScanConsentManager.InstanceHolder, not a DeviceScanConsentManager itself, into the
 * deviceScanConsentManager field of a ProfileAppProtectionActivity, so that field is declared with
 * the nested holder type.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.consent.DeviceScanConsentManager;

@DaggerGenerated
@QualifierMetadata
public final class ProfileAppProtectionActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.ProfileAppProtectionActivity.deviceScanConsentManager")
  public static void injectDeviceScanConsentManager(ProfileAppProtectionActivity instance,
      DeviceScanConsentManager.InstanceHolder deviceScanConsentManager) {
    instance.deviceScanConsentManager = deviceScanConsentManager;
  }
}
