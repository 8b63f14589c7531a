/*
 * Binds DeviceScanConsentManager.InstanceHolder to DeviceScanConsentManagerInstanceHolderImpl in
 * the singleton component, so every injection shares one holder and its cached manager.
 */
package my.com.dorrevia.user.consent

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class DeviceScanConsentModule {
    @Binds
    @Singleton
    abstract fun bindDeviceScanConsentManagerFactory(
        impl: DeviceScanConsentManagerInstanceHolderImpl,
    ): DeviceScanConsentManager.InstanceHolder
}
