package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler

import com.alipay.mobile.verifyidentity.base.message.VIRespone
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity

class ResultHandler(
    private val activity: InHouseFaceProductActivity
) {

    /**
     * Every outcome reports through the shared callback and then finishes the activity; the
     * callback is skipped when it is null.
     */
    private fun finishActivityWithResult(result: Int, micRpcResponse: MICRpcResponse? = null) {
        val respone = VIRespone(result)
        respone.verifyId = micRpcResponse?.verifyId
        // The original message is echoed back so the caller can match the response to its request;
        // the contingency path, which has no message, builds no face capture and echoes none.
        respone.message = runCatching { activity.faceCapture.message }.getOrNull()
        respone.responseMessage = micRpcResponse?.convertToMessage()

        InHouseFaceProductActivity.callback?.onResult(InHouseFaceProductActivity.inHouseFaceProduct, respone)
        activity.finish()
    }

    fun doResultCancel() {
        // Cancel carries no RPC response, so verifyId and responseMessage stay null.
        finishActivityWithResult(1003)
    }

    fun doResultFail(result: MICRpcResponse) {
        finishActivityWithResult(4000, result)
    }

    fun doResultSuccess(result: MICRpcResponse) {
        finishActivityWithResult(1000, result)
    }

}
