/*
 * Assigns the supplied IAutoReloadService directly to AutoReloadSettingFragment.autoReloadService,
 * which therefore has to be accessible from this package; InjectedFieldSignature identifies the
 * field that this static method sets.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService;

@QualifierMetadata
@DaggerGenerated
public final class AutoReloadSettingFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragment.autoReloadService")
  public static void injectAutoReloadService(AutoReloadSettingFragment instance,
      IAutoReloadService autoReloadService) {
    instance.autoReloadService = autoReloadService;
  }
}
