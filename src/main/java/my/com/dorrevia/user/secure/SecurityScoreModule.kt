/*
 * Binds ISecurityScoreSp to SecurityScoreStorageIml in the singleton component, through its
 * @Inject no-argument constructor.
 */
package my.com.dorrevia.user.secure

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
abstract class SecurityScoreModule {
    @Binds
    abstract fun securityScore(impl: SecurityScoreStorageIml): ISecurityScoreSp
}
