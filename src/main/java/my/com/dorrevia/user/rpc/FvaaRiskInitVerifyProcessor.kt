package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult

/**
 * 定义 FVAA Risk Init  交互验证processor 对象
 */
class FvaaRiskInitVerifyProcessor : RiskInitVerifyProcessor<RiskInitVerifyRequestOffline>() {

    /**
     * Runs the parent handling first so its code cannot overwrite this one; a verifier result of
     * 2006 then becomes result code "2006", and any other value keeps the parent's code.
     */
    override fun handleVerifyResult(verifyResult: VerifyResult, result: UapVerifyResult) {
        super.handleVerifyResult(verifyResult, result)
        if (verifyResult.result == 2006) {
            result.code = "2006"
        }
    }

}
