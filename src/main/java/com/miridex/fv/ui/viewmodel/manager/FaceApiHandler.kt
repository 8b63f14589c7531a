/*
 * Sends captured face frames to the face verification API and turns each outcome into a
 * FaceDetectionEvent on the shared events flow. callVerifyApi skips frames already flagged as
 * sending and bundles the rest into one request. It flags the frames and then calls the repository
 * on the IO dispatcher. The repository's result becomes an error event directly or passes through
 * handleApiResponse. The only state it changes is each frame's isSending flag.
 */
package com.miridex.fv.ui.viewmodel.manager

import com.miridex.fv.api.ApiResult
import com.miridex.fv.api.FaceLivelinessRepository
import com.miridex.fv.domain.api.request.BiFaceVerificationRequest
import com.miridex.fv.domain.api.response.BiFaceVerificationResponse
import com.miridex.fv.domain.model.CapturedFaceWrapper
import com.miridex.fv.domain.status.BiVerifyResponseCode
import com.miridex.fv.engine.model.BiFaceVerificationRequestWrapper
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.utility.extension.toValidString
import com.miridex.utility.utils.InHouseLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ***********************************************************
 *   FaceApiHandler - for handle API task in the Face Liveness process
 *
 *   **********************************************************
 */
internal class FaceApiHandler(
    private val repository: FaceLivelinessRepository,
    private val coroutineScope: CoroutineScope,
    private val events: MutableSharedFlow<FaceDetectionEvent>
) {
    /**
     * Each event gets its own coroutine on the given scope, so the non-suspending repository
     * callback can emit without suspending.
     */
    private fun emitEvent(event: FaceDetectionEvent) {
        coroutineScope.launch { events.emit(event) }
    }

    private fun handleApiResponse(response: BiFaceVerificationResponse) {
        val code = response.resultInfo?.code
        val verifyCode = response.data?.verifyCode
        val responseCode = BiVerifyResponseCode.fromCode(code)

        // Branch order sets priority: an obscured face wins over everything else, and a verifyCode
        // of REJECT_LIVENESS emits a rejection even when the result code is SUCCESS.
        when {
            responseCode == BiVerifyResponseCode.FACE_OBSCURED -> {
                emitEvent(FaceDetectionEvent.VerifyFailedFaceObscured)
            }

            verifyCode == "REJECT_LIVENESS" -> {
                emitEvent(FaceDetectionEvent.VerifyRejectedLiveness)
            }

            verifyCode == "REJECT_FACE_MATCH" -> {
                emitEvent(FaceDetectionEvent.VerifyRejectedFaceMatch)
            }

            responseCode == BiVerifyResponseCode.SUCCESS -> {
                emitEvent(FaceDetectionEvent.VerifySuccess)
            }

            else -> emitEvent(FaceDetectionEvent.VerifyApiError.General)
        }
    }

    fun callVerifyApi(
        externalAuthToken: String,
        verificationId: String,
        externalId: String,
        capturedFaceWrapper: List<CapturedFaceWrapper>,
        onNextStep: () -> Unit
    ) {
        // Frames already flagged as sending are left out, so repeated calls do not resend them.
        val filteredFaces = capturedFaceWrapper.filter { !it.isSending }
        // When nothing new is left to send, no request is made and only onNextStep runs; the
        // sending path never calls it.
        if (filteredFaces.isEmpty()) {
            onNextStep()
            return
        }

        // Check items from all frames are merged without duplicates, so [A, B] and [B] give [A,
        // B], while faces keep their input order.
        val checkItems = filteredFaces.flatMap { it.checkItem }.distinct()
        val faces = filteredFaces.map { it.face }

        val wrapper = BiFaceVerificationRequestWrapper(
            BiFaceVerificationRequest(verificationId, externalId, checkItems, faces)
        )

        // Flags are set on the calling thread before the launch, so a second call made before this
        // request finishes filters these frames out.
        capturedFaceWrapper.forEach { it.isSending = true }

        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Results arrive through the callback, and the Network, RateLimit and General
                // errors each map to the matching VerifyApiError event.
                repository.callFaceVerificationApi(externalAuthToken, wrapper.request) { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            handleApiResponse(result.data)
                        }

                        is ApiResult.Error.Network -> {
                            emitEvent(FaceDetectionEvent.VerifyApiError.Network)
                        }

                        is ApiResult.Error.RateLimit -> {
                            emitEvent(FaceDetectionEvent.VerifyApiError.RateLimit)
                        }

                        is ApiResult.Error.General -> {
                            emitEvent(FaceDetectionEvent.VerifyApiError.General)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown by the call is logged and reported as a general API error,
                // so observers still get an outcome.
                InHouseLogUtil.e("API call failed: ${e.message.toValidString()}")
                emitEvent(FaceDetectionEvent.VerifyApiError.General)
            }
        }
    }
}
