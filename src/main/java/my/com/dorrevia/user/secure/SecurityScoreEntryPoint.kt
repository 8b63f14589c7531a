package my.com.dorrevia.user.secure

import components.AppComponent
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
