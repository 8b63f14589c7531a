/*
 * Binds ILinkDeviceRepo to LinkDeviceRepoImpl in the activity-retained component, so classes
 * injected there that ask for the interface receive the implementation.
 */
package my.com.dorrevia.user.model.linkdevice.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.ILinkDeviceRepo
import my.com.dorrevia.user.model.linkdevice.LinkDeviceRepoImpl
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
@Module
abstract class LinkDeviceModule {

    /**
     * Dagger must be able to build LinkDeviceRepoImpl itself; this method only maps the interface
     * to it.
     */
    @Binds
    abstract fun bindLinkDeviceRepo(
        linkDeviceRepoImpl: LinkDeviceRepoImpl
    ): ILinkDeviceRepo
}
