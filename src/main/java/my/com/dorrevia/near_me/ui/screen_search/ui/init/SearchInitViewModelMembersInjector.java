/*
 * Sets the locationInfoManager field on a SearchInitViewModel that has already been constructed.
 * Because this runs after the constructor, the constructor cannot rely on the field being set.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.initialization.data.repository.LocationInfoManager;

@QualifierMetadata
@DaggerGenerated
public final class SearchInitViewModelMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel.locationInfoManager")
  public static void injectLocationInfoManager(SearchInitViewModel instance,
      LocationInfoManager locationInfoManager) {
    // A direct assignment like this needs the field to be neither private nor final.
    instance.locationInfoManager = locationInfoManager;
  }
}
