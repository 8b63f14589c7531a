/*
 * Makes Hilt supply AutoReloadService wherever IAutoReloadService is injected within the
 * activity-retained component.
 */
package my.com.dorrevia.funding.reload.autoreload.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import dagger.hilt.android.components.ActivityRetainedComponent
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
interface AutoReloadModule {

   @Binds
    fun bindAutoReloadService(service: AutoReloadService): IAutoReloadService
}
