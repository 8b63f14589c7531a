/*
 * Binds ISecurityQueryScore to SecureScoreRepo in the singleton component, so
 * SecurityScoreEntryPoint.delegateScoreQuery returns that implementation.
 */
package my.com.dorrevia.user.secure

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.securetap.SecureScoreRepo

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
abstract class ProfileSecureScoreModule {

    /**
     * SecureScoreRepo must be constructible by Hilt for this binding to work.
     */
    @Binds
    abstract fun bindSecureScoreRepo(
        repo: SecureScoreRepo,
    ): ISecurityQueryScore
}
