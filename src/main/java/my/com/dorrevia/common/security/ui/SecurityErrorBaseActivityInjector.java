/*
 * Provides a static helper that assigns an AppSecurityManager to the securityManager field of a
 * SecurityErrorBaseActivity, overwriting any value already there and checking neither argument for
 * null.
 */
package my.com.dorrevia.common.security.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.common.security.shielding.AppSecurityManager;

@QualifierMetadata
@DaggerGenerated
public final class SecurityErrorBaseActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity.securityManager")
  public static void injectSecurityManager(SecurityErrorBaseActivity instance,
      AppSecurityManager securityManager) {
    instance.securityManager = securityManager;
  }
}
