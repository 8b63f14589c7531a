package my.com.dorrevia.transportation.common.di

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * transportation 维护的module模块
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
class TransportationModule {

    /**
     * Binds every CoroutineDispatcher injection in SingletonComponent to Dispatchers.IO, so a second
     * unqualified CoroutineDispatcher provider would clash.
     */
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
