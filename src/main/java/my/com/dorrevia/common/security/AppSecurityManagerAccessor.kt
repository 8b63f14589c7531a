/*
 * Hilt entry point on the singleton component, letting code outside constructor injection fetch
 * the shared AppSecurityManager.
 */
package my.com.dorrevia.common.security

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import my.com.dorrevia.common.security.shielding.AppSecurityManager
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

import dagger.hilt.components.SingletonComponent

@ExcludeFromGeneratedJacocoReport
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSecurityManagerAccessor {
    /**
     * Declared nullable, so callers must handle a null result.
     */
    fun getAppSecurityManager(): AppSecurityManager?
}
