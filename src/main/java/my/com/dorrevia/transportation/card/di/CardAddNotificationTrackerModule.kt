/*
 * Tells Hilt to supply CardAddNotificationTracker wherever ICardAddDeeplinkTracker is requested in
 * the singleton component, which is the instance the matching entry point returns.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker
import my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class CardAddNotificationTrackerModule {
    @Binds
    @Singleton
    abstract fun bindsCardAddNotificationTracker(tracker: CardAddNotificationTracker): ICardAddDeeplinkTracker
}
