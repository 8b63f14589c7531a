/*
 * Exposes the singleton F2FPayClientImpl from Hilt's application-wide component, so code that
 * cannot use injection can fetch it.
 */
package my.com.dorrevia.payment.tpa.f2f

import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import javax.inject.Singleton

@EntryPoint
@InstallIn(SingletonComponent::class)
interface F2FPayClientEntryPoint {
    @Singleton
    fun provideClient(): F2FPayClientImpl
}
