package my.com.dorrevia.home.reminder.di

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
object SmartReminderSharedPreferencesModule {
    /**
     * Unqualified binding, so every ISharedPreferencesInterface injected through SingletonComponent gets
     * this "smart_reminder_sp" store; a second provider of the same type would clash.
     */
    @Provides
    fun provideSmartReminderSharedPreferences(): ISharedPreferencesInterface {
        return SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            "smart_reminder_sp"
        )
    }
}
