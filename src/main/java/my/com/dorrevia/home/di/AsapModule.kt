package my.com.dorrevia.home.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.home.control.asap.AsapStorageImpl
import my.com.dorrevia.home.control.asap.IAsapStorage
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class AsapModule {

    /**
     * One AsapStorageImpl is shared across SingletonComponent, so every IAsapStorage injection sees the
     * same state.
     */
    @Singleton
    @Binds
    abstract fun bindAsapStorage(asapStorageImpl: AsapStorageImpl): IAsapStorage

}
