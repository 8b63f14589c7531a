package app.nearme.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.near_me.ui.search_location.LocationDetailService;
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;

import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationDetailServiceProvider {
  /**
   * The source argument has the type that SearchLocationDataSourceProvider returns, and both take
   * a SearchLocationModule. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static LocationDetailService provideLocationDetailService(
      SearchLocationModule searchLocationModule, ILocationSearchDataSource source) {
    return Preconditions.checkNotNullFromProvides(searchLocationModule.provideLocationDetailService(source));
  }
}
