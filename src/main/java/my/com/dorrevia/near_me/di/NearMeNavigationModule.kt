/*
 * Supplies the app-wide INMNavigation binding to Hilt. Callers never receive NearMeNavigator
 * directly, only a proxy built around it and the module checker.
 */
package my.com.dorrevia.near_me.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.initialization.checker.NearMeEnabledProxyFactory
import my.com.dorrevia.initialization.checker.NearMeModuleChecker
import my.com.dorrevia.near_me.api.INMNavigation
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NearMeNavigationModule {

    /**
     * Singleton scope means one proxy, around the one injected NearMeNavigator, serves the whole
     * app.
     */
    @Singleton
    @Provides
    fun provideNearMeNavigation(
        nearMeModuleChecker: NearMeModuleChecker,
        navigator: NearMeNavigator
    ): INMNavigation {

        // Wraps the navigator so calls go through the Near Me enabled check
        return NearMeEnabledProxyFactory.createProxy<INMNavigation>(navigator, nearMeModuleChecker)


    }

}
