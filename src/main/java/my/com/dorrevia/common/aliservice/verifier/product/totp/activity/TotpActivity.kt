/*
 * Answers a secure tap step without user input. initData reads the message and the stored secret
 * key, then derives the key phrase. It makes a code for the current 30-second NTP step and sends
 * it with the step's verifyId and nextStep. Every outcome, including a missing message or key,
 * goes through doResult. doResult answers the callback that TotpProduct put on the companion, then
 * finishes. The statics are cleared only when the screen ends for good.
 */
package my.com.dorrevia.common.aliservice.verifier.product.totp.activity

import com.alibaba.fastjson.JSON
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.message.VIRespone
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.ProductActivity
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.totp.product.TotpProduct
import my.com.dorrevia.common.aliservice.verifier.product.totp.tracker.BaseSecureTapPayFailedTracker
import my.com.dorrevia.common.util.OTPGenerator
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import org.json.JSONObject

/**
 * Secure tap (TOTP) step of a verification: this linked device answers with the one-time code
 * derived from the secret key saved when it was linked, in the 30-second steps of NTP time, and
 * the engine's answer goes back to the product's callback.
 */
class TotpActivity : ProductActivity() {

    /**
     * Kept so each response and onBack can carry the original message back to the engine.
     */
    private var intentMessage: Message? = null

    override fun initData() {
        intentMessage = intent.getSerializableExtra("message") as Message?
        val message = intentMessage ?: return doResult(VIRespone(1003))

        val secretKey = SecureTapUtil.getSecureTapSecretKey()
        // With no key saved at linking, no valid code can be made. The gap is tracked and the step
        // fails at once.
        if (secretKey.isEmpty()) {
            BaseSecureTapPayFailedTracker(this).secretKeyMissing()
            return doResult(VIRespone(1001).apply { verifyId = message.verifyId; this.message = message })
        }
        // The code is bound to the step's key phrase when the server sends one, else to the
        // verification itself.
        val keyPhrase = message.data?.let { runCatching { JSON.parseObject(it)?.getString("keyPhrase") }.getOrNull() }
            ?: message.verifyId.orEmpty()
        val otp = OTPGenerator().generateOTP(
            keyPhrase,
            Math.floorDiv(NtpTimeProvider.getNtpTimeInMillis() / 1000, 30L),
            secretKey
        )
        showSubmittingDialog()
        // The dialog stays up until doResult hides it on any of the three answers.
        UapWrapper.getInstance().verifyRequest(
            this, message.verifyId, message.nextStep,
            JSONObject().put("otp", otp).toString(),
            object : VerifyResponseCallBack {
                override fun verifyRequestSuccess(result: MICRpcResponse) = doResult(toRespone(1000, result))

                override fun verifyRequestFail(result: MICRpcResponse) = doResult(toRespone(1001, result))

                // A retry is reported like a failure, so the engine decides what follows and this
                // screen closes.
                override fun verifyRequestRetry(micRpcResponse: MICRpcResponse) = doResult(toRespone(1001, micRpcResponse))
            })
    }

    private fun toRespone(code: Int, resp: MICRpcResponse) = VIRespone(code).apply {
        verifyId = resp.verifyId
        message = intentMessage
        responseMessage = resp.convertToMessage()
    }

    override fun onBack() {
        // The back press is reported with the step's verifyId and message, as the other results
        // are.
        doResult(VIRespone(1003).apply { verifyId = intentMessage?.verifyId; message = intentMessage })
    }

    private fun doResult(viResponse: VIRespone) {
        hideSubmittingDialog()
        callback?.onResult(totpProduct, viResponse)
        finish()
    }

    override fun onDestroy() {
        // Only a final finish clears the statics, so a recreated screen can still answer the same
        // callback.
        if (isFinishing) {
            callback = null
            totpProduct = null
        }
        super.onDestroy()
    }

    companion object {
        var callback: IProduct.ICallback? = null

        var totpProduct: TotpProduct? = null
    }
}
