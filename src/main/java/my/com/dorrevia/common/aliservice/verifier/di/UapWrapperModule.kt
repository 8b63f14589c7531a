/*
 * Hilt binds the UapWrapper interface to UapWrapperImpl, so anything in the activity-retained
 * scope that asks for UapWrapper receives an UapWrapperImpl.
 */
package my.com.dorrevia.common.aliservice.verifier.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperImpl
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
internal interface UapWrapperModule {

    /**
     * For this binding to resolve, UapWrapperImpl must itself be injectable.
     */
    @Binds
    fun bindUapWrapper(
        uapWrapperImpl: UapWrapperImpl
    ): UapWrapper
}
