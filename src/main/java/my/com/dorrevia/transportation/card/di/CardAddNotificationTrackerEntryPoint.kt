/*
 * Hilt entry point that gives callers outside constructor injection the ICardAddDeeplinkTracker
 * held in the application-wide singleton component.
 */
package my.com.dorrevia.transportation.card.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CardAddNotificationTrackerEntryPoint {
    fun tracker(): ICardAddDeeplinkTracker
}
