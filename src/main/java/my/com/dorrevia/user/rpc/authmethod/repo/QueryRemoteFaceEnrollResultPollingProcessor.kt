/*
 * Keeps polling for the face enrollment result while the edit result's errorCode equals retryCode;
 * any other code, including null, stops polling.
 */
package my.com.dorrevia.user.rpc.authmethod.repo

import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.member.UserSecAuthInfoEditResult

/**
 * 错误码为重试码时继续轮询人脸录入结果
 */
class QueryRemoteFaceEnrollResultPollingProcessor :
    PollingProcessor<UserSecAuthInfoEditResult> {

    private val retryCode = "ME001075"

    override fun continuePolling(result: UserSecAuthInfoEditResult): Boolean {
        return result.errorCode == retryCode
    }
}
