/*
 * Hilt bindings for location search, installed in the singleton component. One shared
 * ILocationSearchDataSource is built from two remote tasks and then injected into a single
 * LocationDetailService, so the service and any other consumer share that one data source.
 */
package my.com.dorrevia.near_me.ui.search_location.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask
import my.com.dorrevia.near_me.ui.search_location.LocationDetailService
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource
import my.com.dorrevia.near_me.ui.search_location.data.LocationSearchDataSourceImpl
import my.com.dorrevia.near_me.ui.search_location.data.LocationSearchTask
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
internal class SearchLocationModule {

    @Provides
    @Singleton
    fun contributeSearchLocationScreen(): ILocationSearchDataSource {
        // The LocationSearchTask instance and the SearchTask network proxy are passed
        // positionally, so their order must follow the LocationSearchDataSourceImpl constructor.
        return LocationSearchDataSourceImpl(
                LocationSearchTask.create(),
                NetworkTaskProxy.create(SearchTask::class.java)
        )
    }

    @Provides
    @Singleton
    fun provideLocationDetailService(locationSearchDataSource: ILocationSearchDataSource): LocationDetailService {
        // Takes the singleton data source provided above, so every injection gets the same service
        // over the same source.
        return LocationDetailService(locationSearchDataSource)
    }
}
