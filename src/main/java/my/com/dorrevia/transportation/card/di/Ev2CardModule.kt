/*
 * Provides the card repository and card storage for activity-retained code, caching one of each
 * per retained activity through @ActivityRetainedScoped.
 */
package my.com.dorrevia.transportation.card.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.CardStorage
import my.com.dorrevia.transportation.card.data.source.local.CardStorageRepository

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
class Ev2CardModule {
    @Provides
    @ActivityRetainedScoped
    fun provideCardRepository(): CardRepository {
        return CardRepository.getInstance()
    }

    @Provides
    @ActivityRetainedScoped
    fun provideCardStorage(): CardStorage {
        return CardStorageRepository()
    }
}
