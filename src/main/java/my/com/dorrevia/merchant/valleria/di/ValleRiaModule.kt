/*
 * Hilt module that binds IValleRiaRepository to one app-wide ValleRiaRepositoryImpl, built with no
 * arguments. The module is left out of the generated coverage report.
 */
package my.com.dorrevia.merchant.valleria.di

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository
import my.com.dorrevia.merchant.valleria.source.ValleRiaRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
class ValleRiaModule {

    @Provides
    @Singleton
    fun provideIShopRepository(): IValleRiaRepository {
        return ValleRiaRepositoryImpl()
    }
}
