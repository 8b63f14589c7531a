package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler

import androidx.appcompat.app.AppCompatActivity
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse
import com.miridex.fv.domain.model.ConsolidatedErrors
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.ui.uitools.UiProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model.InHouseFaceDoVerifyRequest
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model.InHouseFaceSecVIResult
import my.com.dorrevia.common.util.toJson

/**
 * Handles the verification process.
 * Mainly to handle and process the success or failure result of the verification process.
 */
class VerificationHandler(
    private val activity : InHouseFaceProductActivity,
    private val intentNextStep: String?,
    val intentVerifyId: String?
) {

    companion object {
        /*
         * Used when validation is either locked or when a user has
         * reached the limit in usage.
         */
        private const val VERIFY_CODE_VALIDATE_LOCKED = "VALIDATE_LOCKED"
        /**
         * Unlike VALIDATE_LOCKED, this code is matched regardless of nextStep.
         */
        private const val VERIFY_CODE_VALIDATE_TIMES_LIMIT = "VALIDATE_TIMES_LIMIT"
    }

    /**
     * Need to map the status of the face verification to a MIC result,
     * that can be understood by Alipay.
     */
    fun callDoVerify(
        faceAuthActivity: AppCompatActivity,
        inHouseVerificationId: String,
        faceVerificationStatus: FaceVerificationStatus,
        errors: ConsolidatedErrors? = null,
    ) {
        // The mapped result is computed once and shared by the request body and the failure
        // handling, so both always agree.
        val result = mapFaceVerificationStatus(faceVerificationStatus)
        // Every callback in sendVerifyRequest dismisses this loading indicator before doing
        // anything else.
        UiProvider.showLoading()
        sendVerifyRequest(
            faceAuthActivity,
            createVerifyRequestData(inHouseVerificationId, result, errors),
            result,
            faceVerificationStatus,
        )
    }

    /**
     * Data that will be sent to do verify request to Alipay.
     */
    private fun createVerifyRequestData(
        inHouseVerificationId: String,
        inHouseFaceSecVIResult: InHouseFaceSecVIResult,
        errors: ConsolidatedErrors?
    ): String {
        val data = InHouseFaceDoVerifyRequest().apply {
            verificationId = inHouseVerificationId
            authenticationResult = inHouseFaceSecVIResult

            // clientResult stays unset when there are no errors, so the field is absent rather
            // than holding an empty map.
            errors?.let { data ->
                clientResult = mapOf("error" to data)
            }
        }
        // The JSON string is passed as-is as the data argument of the UAP verify request.
        return data.toJson()
    }

    /**
     * Handles failure [MICRpcResponse] scenarios when doing the verify request.
     */
    private fun handleVerifyRequestFailure(
        faceAuthActivity: AppCompatActivity,
        result: MICRpcResponse,
        inHouseFaceSecVIResult: InHouseFaceSecVIResult,
        faceVerificationStatus: FaceVerificationStatus,
    ) {
        // Branch order decides the screen: a cancellation that also returns VALIDATE_LOCKED with
        // no next step shows the retry-limit screen, and any status returning VALIDATE_TIMES_LIMIT
        // shows the retry-limit screen unless an earlier branch matched.
        when {
            /*
             * If there is no next step and the verify code is VALIDATE_LOCKED,
             * we're hitting the retry limit.
             */
            result.nextStep.isNullOrEmpty() && result.verifyCode == VERIFY_CODE_VALIDATE_LOCKED ->
                activity.uiHandler.showHitRetryLimit(faceAuthActivity, result)
            /*
             * If the response is cancellation, we use the result and pass it back to Alipay.
             * So that we have incomplete flow is put into consideration.
             */
            inHouseFaceSecVIResult == InHouseFaceSecVIResult.CANCELLED -> {
                // The result is reported only after the SDK activity is finished, so the callback
                // runs once the face screen is gone.
                activity.uiHandler.finishSdkActivity(faceAuthActivity) {
                    // To capture incomplete flow (if nextStep retrieved is not empty or null, it means hits limit)
                    if (result.nextStep.isNullOrEmpty()) {
                        // this is where to pass the cancellation result to Alipay before finishing.
                        activity.resultHandler.doResultCancel()
                    } else {
                        // otherwise, we finish the activity and pass the failed result back to Alipay
                        activity.resultHandler.doResultFail(result)
                    }
                }
            }
            /**
             * If the session that user is running have reached the timeout, we will show this dialog.
             */
            faceVerificationStatus == FaceVerificationStatus.OVERALL_TIMEOUT -> {
                activity.uiHandler.showSessionTimeout(faceAuthActivity, result)
            }
            /*
             * REJECT_FACE_MATCH means the user's face didn't match the SELFIE that was uploaded.
             */
            faceVerificationStatus == FaceVerificationStatus.REJECT_FACE_MATCH -> {
                activity.uiHandler.showFaceDoesNotMatch(faceAuthActivity, result)
            }
            /*
             * REJECT_LIVENESS means the liveness check was rejected.
             */
            faceVerificationStatus == FaceVerificationStatus.REJECT_LIVENESS -> {
                activity.uiHandler.showRejectLiveness(faceAuthActivity, result)
            }
            /*
             * Since showHitRetryLimit has a different condition, we handle the ones not satisfying the
             * condition above with this alternative condition.
             */
            result.verifyCode == VERIFY_CODE_VALIDATE_TIMES_LIMIT -> {
                // VALIDATE_TIMES_LIMIT reaches the retry-limit screen whatever the next step is.
                activity.uiHandler.showHitRetryLimit(faceAuthActivity, result)
            }
            /**
             * We handle the API ERROR here with the existing generic error screen.
             */
            faceVerificationStatus == FaceVerificationStatus.API_ERROR -> {
                activity.uiHandler.showGenericError(faceAuthActivity, result)
            }
            else -> {
                // API_ERROR and every unlisted status, such as CONNECTION_WEAK or
                // RATE_LIMIT_ERROR, end on the same generic error screen.
                activity.uiHandler.showGenericError(faceAuthActivity, result)
            }
        }
    }

    /**
     * mapping for the existing statuses we have with their [InHouseFaceSecVIResult].
     */
    private fun mapFaceVerificationStatus(faceVerificationStatus: FaceVerificationStatus): InHouseFaceSecVIResult {
        // The when has no else branch, so adding a FaceVerificationStatus value stops compilation
        // here until it is given a result.
        return when (faceVerificationStatus) {
            FaceVerificationStatus.COMPLETED -> InHouseFaceSecVIResult.SUCCESS
            FaceVerificationStatus.CANCEL_LEAVE_CONFIRMATION,
            FaceVerificationStatus.CANCEL_NO_CAMERA_PERMISSION,
            FaceVerificationStatus.CANCEL_INDIVIDUAL_TIMEOUT,
            FaceVerificationStatus.CANCEL_FLASH_CAPTURE,
            FaceVerificationStatus.CANCEL_FLASH_BLOCK,
            FaceVerificationStatus.CANCEL_BACKGROUND_RETURN -> InHouseFaceSecVIResult.CANCELLED
            // Timeouts, server errors and rejections all report FAILED; the finer status survives
            // only through faceVerificationStatus in the failure handler.
            FaceVerificationStatus.INVALID_CONTEXT,
            FaceVerificationStatus.OVERALL_TIMEOUT,
            FaceVerificationStatus.API_ERROR,
            FaceVerificationStatus.CONNECTION_WEAK,
            FaceVerificationStatus.RATE_LIMIT_ERROR,
            FaceVerificationStatus.REJECT_FACE_MATCH,
            FaceVerificationStatus.REJECT_LIVENESS -> InHouseFaceSecVIResult.FAILED
        }
    }

    /**
     * Call Alipay's UAP do Verify request.
     */
    private fun sendVerifyRequest(
        faceAuthActivity: AppCompatActivity,
        data: String,
        inHouseFaceSecVIResult: InHouseFaceSecVIResult,
        faceVerificationStatus: FaceVerificationStatus,
    ) {
        // The request uses the verify id and next step taken from the intent, while the in-house
        // verification id travels inside data.
        UapWrapper.getInstance().verifyRequest(activity, intentVerifyId, intentNextStep, data, object : VerifyResponseCallBack {
            /**
             * MICRpcResponse's Verify failure result - if needed, the failure result offers us
             * an optional field on **`nextStep`**. That we could use to derive certain behavior
             * when it comes to retry.
             */
            override fun verifyRequestFail(result: MICRpcResponse) {
                // Loading is dismissed before any error screen is shown, so the dialog never sits
                // on top of it.
                UiProvider.dismissLoading()
                handleVerifyRequestFailure(faceAuthActivity, result, inHouseFaceSecVIResult, faceVerificationStatus)
            }

            /**
             * MICRpcResponse's Verify retry result - we finish the activity and pass the
             * failed result back.
             */
            override fun verifyRequestRetry(micRpcResponse: MICRpcResponse) {
                UiProvider.dismissLoading()
                activity.uiHandler.finishSdkActivity(faceAuthActivity) {
                    // A retry response is reported to the caller as a failure rather than
                    // restarting capture here.
                    activity.resultHandler.doResultFail(micRpcResponse)
                }
            }

            /**
             * MICRpcResponse's Verify success result - when we successfully do a verify request.
             * We will proceed to finish the activity and call the result.
             */
            override fun verifyRequestSuccess(result: MICRpcResponse) {
                UiProvider.dismissLoading()
                activity.uiHandler.finishSdkActivity(faceAuthActivity) {
                    activity.resultHandler.doResultSuccess(result)
                }
            }
        })
    }
}
