/*
 * Wires SmartReminderRepository as the ISmartReminderRepository implementation for the app-wide
 * component.
 */
package my.com.dorrevia.home.reminder.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.data.source.repo.ISmartReminderRepository
import my.com.dorrevia.home.reminder.data.source.repo.SmartReminderRepository

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class SmartReminderRepositoryModule {

    @Binds
    abstract fun bindSmartReminderRepository(
        smartReminderRepositoryImpl: SmartReminderRepository
    ): ISmartReminderRepository
}
