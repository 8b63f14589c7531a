package my.com.dorrevia.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.plugin_search.api.ISearchNavigation
import my.com.dorrevia.search.SearchNavigator

import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SearchNavigatorModule {
    /**
     * Binds ISearchNavigation to SearchNavigator, so one navigator instance serves every injection
     * site in SingletonComponent.
     */
    @Provides
    @Singleton
    fun provideSearchNavigation(navigator: SearchNavigator): ISearchNavigation {
        return navigator
    }
}
