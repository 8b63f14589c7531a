/*
 * Hilt module that binds IUploadService to a new UploadService for each injection inside the
 * ViewModel component.
 */
package my.com.dorrevia.funding.microlending.upload.rpc

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.oss.IUploadService

import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
@ExcludeFromGeneratedJacocoReport
class UploadModule {
    /**
     * Unscoped, so every request for IUploadService gets a fresh instance.
     */
    @Provides
    fun provideService(): IUploadService = UploadService()
}
