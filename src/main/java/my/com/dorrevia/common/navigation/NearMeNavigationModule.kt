/*
 * Hilt module in the singleton component that exposes the injected NearMeNavigation instance as
 * INearMeNavigation.
 */
package my.com.dorrevia.common.navigation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NearMeNavigationModule {
    @Provides
    @Singleton
    fun provideNearMeNavigator(navigator : NearMeNavigation): INearMeNavigation = navigator
}
