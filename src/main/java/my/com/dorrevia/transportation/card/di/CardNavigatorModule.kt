/*
 * Maps ICardNavigator to CardNavigator in the singleton component so injected classes and the
 * navigator entry point get the same implementation.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.CardNavigator
import my.com.dorrevia.transportation.card.ICardNavigator

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class CardNavigatorModule {
    @Binds
    @Singleton
    abstract fun bindsCardNavigator(navigator: CardNavigator): ICardNavigator
}
