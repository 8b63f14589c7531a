/*
 * Gives code outside injection the singleton score query and the score preference cache.
 */
package my.com.dorrevia.user.secure

import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SecurityScoreEntryPoint {
    fun delegateScoreQuery(): ISecurityQueryScore

    fun scoreCache(): ISecurityScoreSp
}
