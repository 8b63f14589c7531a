/*
 * Assigns locationInfoManager on an existing voucher result view model, so it must run after
 * construction.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.initialization.data.repository.LocationInfoManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VoucherSearchResultViewModel_MembersInjector {
  // The annotation names the exact field this method fills.
  @InjectedFieldSignature("my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel.locationInfoManager")
  public static void injectLocationInfoManager(VoucherSearchResultViewModel instance,
      LocationInfoManager locationInfoManager) {
    // Writes the field directly and overwrites any prior value; a null instance throws
    // NullPointerException.
    instance.locationInfoManager = locationInfoManager;
  }
}
