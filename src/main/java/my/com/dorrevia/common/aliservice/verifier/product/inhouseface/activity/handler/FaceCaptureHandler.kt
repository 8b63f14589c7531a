/*
 * Parses an init result from JSON, checks that it is complete, turns its check items into a list
 * of verification specs, then configures the face engine and starts capture. The capture listener
 * hands the engine's outcome, together with the host activity it returns, to the activity's
 * verification handler. Each failure path records its own tracking error, shows the contingency UI
 * and stops, so capture starts only from a fully valid result.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler

import androidx.appcompat.app.AppCompatActivity

import com.alipay.mobile.verifyidentity.base.message.Message
import com.miridex.fv.domain.model.ConsolidatedErrors
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.listener.IFvCaptureListener
import com.miridex.fv.engine.model.VerificationData
import com.miridex.fv.engine.model.VerifySpec

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs.InHouseFaceAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model.InHouseFaceInitResult
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker.IhfvTrackingHelper
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.LogUtils

class FaceCaptureHandler(
    private val activity: InHouseFaceProductActivity,
    val message: Message
) {

    /**
     * The verification ID is captured here so the later verify call refers to the same
     * verification that started capture.
     */
    private fun createCaptureListener(verificationId: String) = object : IFvCaptureListener {
        override fun onResultReturn(
            faceAuthActivity: AppCompatActivity?,
            faceVerificationStatus: FaceVerificationStatus,
            errors: ConsolidatedErrors?
        ) {
            // Without a host activity the verify step has nowhere to run, so the flow falls back
            // to contingency instead of calling callDoVerify.
            if (faceAuthActivity == null) {
                IhfvTrackingHelper.errorDetector.trackNullFaceAuthActivityError()
                activity.uiHandler.showContingency()
                return
            }

            activity.verificationHandler.callDoVerify(faceAuthActivity, verificationId, faceVerificationStatus, errors)
        }
    }

    private fun startFaceCapture(response: InHouseFaceInitResult) {
        val verificationId = response.verificationId
        val externalId = response.externalId
        val checkItems = response.checkItems
        val externalAuthToken = response.externalAuthToken

        // isNullOrEmpty also smart-casts all four values to non-null String for the later calls.
        if (verificationId.isNullOrEmpty() || externalId.isNullOrEmpty() || checkItems.isNullOrEmpty() || externalAuthToken.isNullOrEmpty()) {
            IhfvTrackingHelper.errorDetector.trackMissingParametersError()
            activity.uiHandler.showContingency()
            return
        }

        val verifySpecList = try {
            fromJsonArray(checkItems, VerifySpec::class.java)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            IhfvTrackingHelper.errorDetector.trackInvalidCheckItemsError()
            activity.uiHandler.showContingency()
            return
        }

        // An array such as "[]" parses without error but leaves nothing to check, so it counts as
        // invalid.
        if (verifySpecList.isEmpty()) {
            IhfvTrackingHelper.errorDetector.trackInvalidCheckItemsError()
            activity.uiHandler.showContingency()
            return
        }

        FvEngine.apply {
            // The config is supplied before startAuthCapture so that the engine starts with it.
            configure { InHouseFaceAmcsCenter.getInHouseConfig() }
            startAuthCapture(activity, createCaptureListener(verificationId), VerificationData(
                verificationId, externalId, externalAuthToken, verifySpecList
            ))
        }
    }

    fun handleMessageData(data: String) {
        // Any exception thrown inside startFaceCapture, not only a JSON parse failure, ends up
        // here and is tracked as a parsing error.
        kotlin.runCatching {
            startFaceCapture(fromJson(data, InHouseFaceInitResult::class.java))
        }.onFailure {
            IhfvTrackingHelper.errorDetector.trackJsonParsingError()
            activity.uiHandler.showContingency()
        }
    }

}
