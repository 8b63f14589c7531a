package my.com.dorrevia.user.secure

import dagger.hilt.components.SingletonComponent as AppComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

@EntryPoint
@InstallIn(AppComponent::class)
interface SecurityScoreEntryPoint {
    /**
     * Gives non-injected callers access to the score query and its cache.
     */
    fun delegateScoreQuery(): ISecurityQueryScore

    fun scoreCache(): ISecurityScoreSp
}
