/*
 * Declares the remote operations behind the consent repository. Each method is blocking, and its
 * OperationType annotation binds it to an operation name, one for query and one for upsert.
 */
package my.com.dorrevia.user.consent.repo

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface UserConsentTask : RpcTask {

    /**
     * 查询用户同意状态
     */
    @OperationType("ap.tngdwallet.consent.query")
    fun queryConsentState(request: QueryConsentStateRequest): QueryConsentStateResponse

    /**
     * 更新用户同意状态
     */
    @OperationType("ap.tngdwallet.consent.upsert")
    fun upsertConsentState(request: UpsertConsentStateRequest): UpsertConsentStateResponse
}
