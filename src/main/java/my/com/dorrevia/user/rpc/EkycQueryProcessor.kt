package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor

class EkycQueryProcessor : DefaultVerifyProcessor<EkycQueryRequest, EkycQueryResult>(
) {

    /**
     * Success is rewritten only when no verification is needed, and the parent's decision is
     * returned unchanged.
     */
    override fun needVerify(result: EkycQueryResult): Boolean {
        var needVerify = super.needVerify(result)
        if (!needVerify) {
            // A non-blank status counts as success; the original flag is kept in successOrigin
            val status = result.status
            if (!status.isNullOrBlank()) {
                result.successOrigin = result.success
                result.success = true
            }
        }
        return needVerify
    }

}
