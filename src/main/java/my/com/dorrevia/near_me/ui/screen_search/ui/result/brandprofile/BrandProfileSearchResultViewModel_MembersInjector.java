/*
 * Sets the locationInfoManager field on an already built brand profile result view model, so it
 * must run after construction.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile;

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
public final class BrandProfileSearchResultViewModel_MembersInjector {
  // The signature string records which field this method fills.
  @InjectedFieldSignature("my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel.locationInfoManager")
  public static void injectLocationInfoManager(BrandProfileSearchResultViewModel instance,
      LocationInfoManager locationInfoManager) {
    // Writes the field directly and replaces any earlier value; a null instance throws
    // NullPointerException.
    instance.locationInfoManager = locationInfoManager;
  }
}
