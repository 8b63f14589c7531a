package app.nearme.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;

import inject.InstanceProviders;
import inject.Provider2;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SearchLocationDataSourceProvider implements Provider2 {
  /**
   * Static factory for the data source. The module's result passes through
   * InstanceProviders.checkNotNull before it is returned.
   */
  public static ILocationSearchDataSource provideSearchLocationDataSource(
      SearchLocationModule searchLocationModule) {
    return InstanceProviders.checkNotNull(searchLocationModule.contributeSearchLocationScreen());
  }
}
