/*
 * Tells Hilt to supply NotificationNotificationPreferenceImpl wherever
 * INotificationPreferenceSetting is injected, within ViewModel-scoped graphs, so consumers depend
 * only on the interface.
 */
package my.com.dorrevia.user.model.preferencesetting.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.user.model.preferencesetting.INotificationPreferenceSetting
import my.com.dorrevia.user.model.preferencesetting.NotificationNotificationPreferenceImpl
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
abstract class NotificationPreferenceModule {
    @Binds
    abstract fun bindNotificationPreferenceRepo(impl: NotificationNotificationPreferenceImpl): INotificationPreferenceSetting
}
