/*
 * Request body for reloadCancel in AblReloadTask; both fields are nullable and default to null.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AblReloadCancelRequest : MpRequest() {
    /**
     * 用户登录id
     */
    var loginId: String? = null

    /**
     * 交易id
     */
    var transactionId: String? = null
}
