/*
 * Wires the local reminder source for injection: a class that asks for
 * ISmartReminderLocalDataSource receives the concrete SmartReminderLocalDataSource. The module is
 * abstract and needs no method bodies, because @Binds only declares the mapping.
 */
package my.com.dorrevia.home.reminder.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.data.source.local.ISmartReminderLocalDataSource
import my.com.dorrevia.home.reminder.data.source.local.SmartReminderLocalDataSource

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class SmartReminderLocalDataSourceModule {

    /**
     * Lets callers depend on the interface while Hilt supplies SmartReminderLocalDataSource,
     * installed in SingletonComponent.
     */
    @Binds
    abstract fun bindSmartReminderLocalDataSource(
        smartReminderLocalDataSourceImpl: SmartReminderLocalDataSource
    ): ISmartReminderLocalDataSource
}
