package app.nearme.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;

import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SearchLocationDataSourceProvider {
  /**
   * Static factory for the data source. The module's result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ILocationSearchDataSource provideSearchLocationDataSource(
      SearchLocationModule searchLocationModule) {
    return Preconditions.checkNotNullFromProvides(searchLocationModule.contributeSearchLocationScreen());
  }
}
