/*
 * Request body for payQuery in AblReloadTask; both fields stay null until set.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AblPayQueryRequest : MpRequest() {
    var transactionId: String? = null
    var userId: String? = null
}
