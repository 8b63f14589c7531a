/*
 * Hilt wiring that binds ISecureTapApprovalRepo to SecureTapApprovalRepoImpl in the
 * activity-retained component. The module is the abstract class nested inside the otherwise empty
 * outer class.
 */
package my.com.dorrevia.user.model.securetap.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.securetap.ISecureTapApprovalRepo
import my.com.dorrevia.user.model.securetap.SecureTapApprovalRepoImpl
import dagger.hilt.android.components.ActivityRetainedComponent

class SecureTapApprovalModules {
    @ExcludeFromGeneratedJacocoReport
    @InstallIn(ActivityRetainedComponent::class)
    @Module
     abstract class SecureTapAuthModule{
        /**
         * Requests for the interface are filled with the injected SecureTapApprovalRepoImpl.
         */
        @Binds
        abstract fun bindSecureTapAuthRepo(secureTapAuthRepoImpl:SecureTapApprovalRepoImpl): ISecureTapApprovalRepo
    }
}
