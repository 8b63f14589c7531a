/*
 * Decodes a scanned DuitNow QR string through QrDecodeService and reports the outcome to observers
 * through two LiveData streams: one for an accepted decode result and one for a BizError tagged
 * with a BlueTapError. A null or empty input returns before any service call, so neither stream
 * emits. The listener callbacks only log start, finish and special status. Only onSuccess and
 * onFailure write to the LiveData, by assigning .value, which LiveData allows only on the main
 * thread.
 */
package my.com.dorrevia.payment.consolidated.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.QrDecodeService
import my.com.dorrevia.payment.api.tpa.state.BlueTapError

@HiltViewModel
internal class ConsolidateBlueTapViewModel @Inject constructor(
): ViewModel() {

    /**
     * Backing stream that only this class writes; observers get the read-only view declared below.
     */
    private val _onQrDecodeResult = MutableLiveData<QrDecodeRpcResult>()
    val onQrDecodeResult: LiveData<QrDecodeRpcResult> = _onQrDecodeResult

    private val _onQrDecodeError = MutableLiveData<BizError<BlueTapError>>()
    val onQrDecodeError: LiveData<BizError<BlueTapError>> = _onQrDecodeError

    /**
     * A null or empty code returns silently, so observers receive neither a result nor an error.
     */
    fun decodeByDuitNow(originalCode: String?) {

        originalCode?.let {

            if (it.isEmpty())
                return

            QrDecodeService.decodeByDuitNow(
                originalCode,
                object : RpcListener<QrDecodeRpcResult> {

                    override fun onStart() {
                        logStart()
                    }

                    override fun onFinish() {
                        logFinish()
                    }

                    // A special status is only logged and emits nothing, so the UI sees no result
                    // and no error for it.
                    override fun onSpecialStatus(e: RpcApiException) {
                        logSpecialStatus(e)
                    }

                    override fun onFailure(e: RpcApiException) {
                        // The three listed codes become BlueTapError.Expired. Any other code falls
                        // through to a generic BizError built from the exception.
                        when (e.errorCode) {
                            "AE15115999000308",
                            "AE15115999000351",
                            "AE15115999000314" -> {
                                _onQrDecodeError.value = BizError.createCustom(
                                    e,
                                    BlueTapError.Expired
                                )
                            }
                            else -> {
                                _onQrDecodeError.value = BizError.create(e)
                            }
                        }
                    }

                    override fun onSuccess(result: QrDecodeRpcResult) {

                        // Only these two bizType values are accepted. For example, "DNW_QR_TNGD"
                        // publishes the result, while any other value, including null, publishes
                        // InvalidBizType with a locally made Throwable.
                        if (result.bizType == "DNW_QR_TNGD" || result.bizType == "DNW_QR_DYNAMIC_TNGD") {
                            // The result's qrString is replaced with the raw scanned text, so
                            // observers receive the original code alongside the decoded fields.
                            result.qrString = originalCode

                            _onQrDecodeResult.value = result
                        } else {
                            _onQrDecodeError.value = BizError.createCustom(
                                Throwable("Not supported bizType Payment"),
                                BlueTapError.InvalidBizType
                            )
                        }

                    }
                }
            )
        }
    }
}
