/*
 * Writes the given IAutoReloadService straight into AutoReloadInfoFragment.autoReloadService, so
 * that field must be visible within this package; InjectedFieldSignature names the field this
 * static setter fills.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService;

@QualifierMetadata
@DaggerGenerated
public final class AutoReloadInfoFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragment.autoReloadService")
  public static void injectAutoReloadService(AutoReloadInfoFragment instance,
      IAutoReloadService autoReloadService) {
    instance.autoReloadService = autoReloadService;
  }
}
