/*
 * Binds IRfidTagLinkRepository to RfidTagLinkRepository in the activity-retained component.
 * Anything injected there or in its child components, view models included, gets this
 * implementation.
 */
package my.com.dorrevia.transportation.rfid.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.rfid.data.source.repository.IRfidTagLinkRepository
import my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository

/**
 * Gives RfidTagLinkViewModel its IRfidTagLinkRepository; RfidTagLinkRepository scopes itself to the
 * retained activity component.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class RfidTagLinkRepositoryModule {
    /**
     * The binding carries no scope, so how many instances exist depends only on
     * RfidTagLinkRepository itself.
     */
    @Binds
    abstract fun bindRfidTagLinkRepository(repository: RfidTagLinkRepository): IRfidTagLinkRepository
}
