/*
 * Fills the autoReloadService field of an AutoReloadBankCardListActivity by direct assignment, so
 * that field must be reachable from this package; InjectedFieldSignature records which field this
 * static method writes.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService;

@QualifierMetadata
@DaggerGenerated
public final class AutoReloadBankCardListActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivity.autoReloadService")
  public static void injectAutoReloadService(AutoReloadBankCardListActivity instance,
      IAutoReloadService autoReloadService) {
    instance.autoReloadService = autoReloadService;
  }
}
