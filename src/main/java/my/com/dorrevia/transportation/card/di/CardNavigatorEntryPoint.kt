/*
 * Hilt entry point for fetching the application-wide ICardNavigator from code that Hilt does not
 * inject directly.
 */
package my.com.dorrevia.transportation.card.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.transportation.card.ICardNavigator

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CardNavigatorEntryPoint {
    fun cardNavigator(): ICardNavigator
}
