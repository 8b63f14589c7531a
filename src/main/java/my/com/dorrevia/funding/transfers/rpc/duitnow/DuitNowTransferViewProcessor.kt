/*
 * Plugs into the hooks of DefaultVerifyProcessor to decide whether a transfer-view reply needs a
 * security check, and with which security id.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString

class DuitNowTransferViewProcessor :
    DefaultVerifyProcessor<DuitNowQueryRequest, DuitNowQueryResponse>() {


    override fun getSecurityId(result: DuitNowQueryResponse): String {
        return toValidString(result.securityId)
    }

    /**
     * A check starts only when the reply succeeded and its securityId is non-blank, so a failed
     * call or a blank id skips it.
     */
    override fun needVerify(result: DuitNowQueryResponse): Boolean {
        return result.success && !result.securityId.isNullOrBlank()
    }

    /**
     * Only a single round of verification is asked for.
     */
    override fun isNeedDoubleVerify(): Boolean {
        return false
    }
}
