/*
 * Wires the remote reminder source for injection: a class that asks for
 * ISmartReminderRemoteDataSource receives SmartReminderRemoteDataSource. The module stays
 * abstract, since @Binds declares the mapping and Hilt generates the code that supplies it.
 */
package my.com.dorrevia.home.reminder.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.data.source.remote.ISmartReminderRemoteDataSource
import my.com.dorrevia.home.reminder.data.source.remote.SmartReminderRemoteDataSource

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class SmartReminderRemoteDataSourceModule {

    /**
     * Lets callers depend on the interface while Hilt supplies SmartReminderRemoteDataSource,
     * installed in SingletonComponent.
     */
    @Binds
    abstract fun bindSmartReminderRemoteDataSource(
        smartReminderRemoteDataSourceImpl: SmartReminderRemoteDataSource
    ): ISmartReminderRemoteDataSource
}
