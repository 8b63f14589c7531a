/*
 * Runs the in-house face verification step inside a ProductActivity. initData must run first: it
 * pulls a Message from the launching intent and creates the UI and result handlers. When the
 * message carries data, it also builds the capture and verification handlers and hands that data
 * to capture. Dialogs get their Compose content from uiHandler, and back presses end as a cancel
 * through resultHandler. The companion's callback and product are shared statically across
 * instances.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity

import androidx.compose.runtime.Composable
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.ProductActivity
import my.com.dorrevia.common.aliservice.verifier.product.InHouseDynamicComposeDialogFragment
import my.com.dorrevia.common.aliservice.verifier.product.InHouseDynamicComposeDialogFragment.DialogType
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler.FaceCaptureHandler
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler.ResultHandler
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler.UIHandler
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler.VerificationHandler
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.product.InHouseFaceProduct
import my.com.dorrevia.common.util.isAtLeastTiramisu

class InHouseFaceProductActivity : ProductActivity(), InHouseDynamicComposeDialogFragment.DialogContentProvider {

    companion object {
        /**
         * Static, so it outlives any single activity instance; onDestroy clears it only when the
         * activity is finishing.
         */
        var callback: IProduct.ICallback? = null
        var inHouseFaceProduct: InHouseFaceProduct? = null
    }

    lateinit var uiHandler: UIHandler
    lateinit var faceCapture: FaceCaptureHandler
    /**
     * Reading a lateinit property before it is assigned throws, so these two are usable only after
     * a message with data.
     */
    lateinit var verificationHandler: VerificationHandler
    lateinit var resultHandler: ResultHandler

    /**
     * Each dialog type maps to a lambda that reads uiHandler only when composed, so initData must
     * have assigned it by then.
     */
    override fun getDialogContentProvider(): (DialogType) -> @Composable () -> Unit = { dialogType ->
        when (dialogType) {
            is DialogType.GenericError -> { -> uiHandler.GenericErrorContent() }
            is DialogType.SessionTimeout -> { -> uiHandler.SessionTimeoutContent() }
            is DialogType.FaceDoesNotMatch -> { -> uiHandler.FaceDoesNotMatchContent() }
            is DialogType.HitRetryLimit -> { -> uiHandler.HitRetryLimitContent() }
            is DialogType.RejectLiveness -> { -> uiHandler.RejectLivenessContent() }
        }
    }

    override fun initData() {
        // The UI and result handlers are created first because the contingency path below needs
        // them even when no message arrives.
        uiHandler = UIHandler(this)
        resultHandler = ResultHandler(this)

        val messageData: Message? =
            if (isAtLeastTiramisu()) {
                // Typed overload on API 33 and up; older versions use the untyped call, where as?
                // turns a wrong type into null, which leads to the contingency path.
                intent.getSerializableExtra("message", Message::class.java)
            } else {
                @Suppress("DEPRECATION")
                (intent.getSerializableExtra("message") as? Message)
            }

        // Handlers are built only for a message with non-empty data. Otherwise the contingency UI
        // is shown and the other two handlers stay unassigned.
        if (messageData != null && messageData.data.isNotEmpty()) {
            faceCapture =
                FaceCaptureHandler(
                    this,
                    messageData,
                )
            verificationHandler = VerificationHandler(this, messageData.nextStep, messageData.verifyId)

            faceCapture.handleMessageData(messageData.data)
        } else {
            uiHandler.showContingency()
        }
    }

    override fun onBack() {
        // resultHandler is assigned unconditionally in initData, so cancelling works on the
        // contingency path too.
        resultHandler.doResultCancel()
    }

    override fun onDestroy() {
        // A destroy caused by a configuration change is not finishing, so the statics are kept for
        // the recreated instance.
        if (isFinishing) {
            callback = null
            inHouseFaceProduct = null
        }
        super.onDestroy()
    }
}
