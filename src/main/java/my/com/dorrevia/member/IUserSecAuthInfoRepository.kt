/*
 * Declares a repository, marked as a prototype, for reading and changing which security
 * authentication methods the user has enrolled: a 6-digit PIN, remote face, device biometrics or
 * none. Every call returns a Flow. All calls except disenrollment also take an optional network
 * handle processor, which defaults to null.
 */
package my.com.dorrevia.member

import kotlinx.coroutines.flow.Flow

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor

interface IUserSecAuthInfoRepository : IPrototype {

    fun queryUserSecAuthInfo(
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoQueryResult>? = null
    ): Flow<UserSecAuthInfoQueryResult>

    fun optInUserSecAuthMethodFor6DigitPin(
        authGroup: List<String>,
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>? = null
    ): Flow<UserSecAuthInfoEditResult>

    /**
     * Opts the user in to remote face for the given auth groups.
     */
    fun optInUserSecAuthMethodForRemoteFace(
        authGroup: List<String>,
        enrollStatus: String,
        bizId: String? = null,
        bizSecurityId: String? = null,
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>? = null
    ): Flow<UserSecAuthInfoEditResultWrapper>
    fun initVerifyForBizChallenge(
        sceneType: String,
        networkHandleProcessor: INetworkHandleProcessor<RiskInitVerifyResult>? = null
    ): Flow<RiskInitVerifyResult>

    /**
     * Takes the same enroll status and optional business ids as the remote face opt-in, but
     * returns the edit result directly rather than wrapping it.
     */
    fun optInUserSecAuthMethodForDeviceBio(
        authGroup: List<String>,
        enrollStatus: String,
        bizId: String? = null,
        bizSecurityId: String? = null,
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>? = null
    ): Flow<UserSecAuthInfoEditResult>

    fun optInUserSecAuthMethodForNone(
        authGroup: List<String>,
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>? = null
    ): Flow<UserSecAuthInfoEditResult>


    /**
     * Sends an existing edit request with a transaction id and an optional event link id to get a
     * remote face enrollment outcome.
     */
    fun queryRemoteFaceEnrollResult(
        request:UserSecAuthInfoEditRequest,
        transactionId: String,
        eventLinkId: String? = null,
        networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>? = null
    ): Flow<UserSecAuthInfoEditResult>

    fun disenrollDeviceBio(): Flow<DisenrollDeviceBioResult>
}
