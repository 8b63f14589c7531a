/*
 * Turns the callback-based card operations of the OtaCard SDK into suspend functions that return
 * an Ev2CardOtaResult. It also offers plain calls for reader idle mode, ending an NFC wait and
 * reading NFC status. Every suspend operation takes the same path: look up the current top
 * activity, log it, start the SDK call with an OTAResultCallback, then suspend until onCompleted
 * resumes the coroutine. The SDK result is then copied into an Ev2CardOtaResult through
 * castResult. All operations share the one OtaCard held in tngReader, built once per wrapper from
 * the constructor arguments. Nothing here orders or locks calls, so sequencing operations is left
 * to the caller.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import com.evvenor.mobile.otamobilesdk.OtaCard
import com.evvenor.mobile.otamobilesdk.interfaces.OTAResultCallback
import com.evvenor.mobile.otamobilesdk.models.OtaResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage

/**
 * Implements Ev2CardSdk; the three constructor values are passed straight to OtaCard and are not
 * stored anywhere else.
 */
@ExcludeFromGeneratedJacocoReport
class Ev2CardWrapper(appId: String, clientId: String, otaHost: String) : Ev2CardSdk {

    /**
     * Holds the log format for response codes and the factory that builds a wrapper for the
     * current account.
     */
    companion object {

        /**
         * Prints 0x followed by at least four zero-padded uppercase hex digits, so 0 logs as
         * 0x0000 and 273 as 0x0111; values above 0xFFFF print more digits.
         */
        const val HEX_CODE = "0x%04X"

        /**
         * Builds a fresh wrapper, and so a fresh OtaCard, on each call; the client id is the
         * account id read from ILoginStorage at that moment, so the reader is tied to whichever
         * account is stored when this runs.
         */
        internal fun getOtaCard(): Ev2CardWrapper = Ev2CardWrapper(
            /* appId= */ "YOUR_OTA_APP_ID",
            /* clientId= */
            provider(ILoginStorage::class.java).getAccountId(),
            /* otaHost= */ "ota-host.example"
        )
    }

    /**
     * Single SDK reader used by every operation below; the port is fixed at 443 next to the given
     * host.
     */
    private val tngReader = OtaCard(
        appId,
        clientId,
        otaHost,
        443,
    )

    /*
    Get User EV2 Card Balance
     */
    override suspend fun cardBalance(mfgNo: String): Ev2CardOtaResult {
        // Suspends the caller until the SDK callback resumes it. If the caller's coroutine is
        // cancelled first, this throws CancellationException, and no cancellation handler is
        // registered, so a later callback is dropped by the isActive checks.
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            // The top activity may be null; it is logged and handed to the SDK unchanged.
            LogUtils.d("cardBalance: activity reference = ${activityReference?.localClassName}")
            tngReader.startCardBalance(
                activityReference,
                mfgNo,
                object : OTAResultCallback {
                    // Runs when the SDK finishes; whether the response code is present decides if
                    // the whole OtaResult or null is passed back.
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("cardBalance: callback result description=${result.descriptions}")
                        LogUtils.d("cardBalance: callback result code int=${result.response}")
                        // A null response code is treated as no result: resume(null) below makes
                        // castResult return an object whose card, response and descriptions are
                        // all null, so any descriptions the SDK sent do not reach the caller.
                        result.response?.let {
                            LogUtils.d("cardBalance: callback result code ${"hex=" + HEX_CODE.format(it.toInt())}")
                            // isActive is false after cancellation or an earlier resume, so
                            // skipping then avoids a second resume.
                            if (continuation.isActive) {
                                try {
                                    // resume throws IllegalStateException if the continuation
                                    // completed between the check and this call, for example when
                                    // two callbacks race. The catch keeps that exception from
                                    // propagating back into the SDK callback.
                                    continuation.resume(result)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    // Besides the warning, the failure is reported as a new
                                    // IllegalStateException naming the operation, with true passed
                                    // as the second argument.
                                    LogUtils.e(
                                        IllegalStateException("cardBalance: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        } ?: run {
                            // Same guard as the non-null branch, but the waiting coroutine
                            // receives null.
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(null)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("cardBalance: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // Always returns a non-null Ev2CardOtaResult, so callers inspect its response field rather
        // than testing the object for null.
        return castResult(result)
    }

    /*
    Check Card OTA Support Info
     */
    override suspend fun checkCardOta(): Ev2CardOtaResult {
        // Waits on startRead, which, unlike the other card operations, takes no card number.
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            LogUtils.d("checkCardOta: activity reference = ${activityReference?.localClassName}")
            tngReader.startRead(
                activityReference,
                object : OTAResultCallback {
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("checkCardOta: callback result code=${result.response}")
                        LogUtils.d("checkCardOta: callback result description=${result.descriptions}")
                        // There is no null check on the response here: the full result is resumed
                        // even when its response is null.
                        if (continuation.isActive) {
                            try {
                                continuation.resume(result)
                            } catch (e: Exception) {
                                LogUtils.w("Continuation already resumed: ${e.message}")
                                LogUtils.e(
                                    IllegalStateException("checkCardOta: Attempted to resume already completed continuation"),
                                    true
                                )
                            }
                        }
                    }
                }
            )
        }
        // A null response therefore yields an Ev2CardOtaResult whose response is null but whose
        // card and descriptions still come from the SDK.
        return castResult(result)
    }

    /**
     * Passes mfgNo, txnId and txnAmount straight to startReload. The amount is not checked here,
     * so zero or negative values reach the SDK unchanged.
     */
    override suspend fun cardReload(
        mfgNo: String,
        txnId: String,
        txnAmount: Int
    ): Ev2CardOtaResult {
        // Same suspend-and-resume pattern as cardBalance, with startReload as the SDK operation.
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            LogUtils.d("cardReload: activity reference = ${activityReference?.localClassName}")
            tngReader.startReload(
                activityReference,
                mfgNo,
                txnId,
                txnAmount,
                object : OTAResultCallback {
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("cardReload: callback result description=${result.descriptions}")
                        LogUtils.d("cardReload: callback result code int=${result.response}")
                        result.response?.let {
                            // The hex line is logged only when a response code exists; a null code
                            // skips it and goes to the resume(null) branch.
                            LogUtils.d("cardReload: callback result code ${"hex=" + HEX_CODE.format(it.toInt())}")
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(result)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("cardReload: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        } ?: run {
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(null)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("cardReload: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // If the reload callback carried no response code, all three fields of the returned object
        // are null.
        return castResult(result)
    }

    /**
     * Runs startPrecheck for mfgNo; result handling matches cardBalance and cardReload.
     */
    override suspend fun cardPreCheck(mfgNo: String): Ev2CardOtaResult {
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            LogUtils.d("cardPreCheck: activity reference = ${activityReference?.localClassName}")
            tngReader.startPrecheck(
                activityReference,
                mfgNo,
                object : OTAResultCallback {
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("cardPreCheck: callback result description=${result.descriptions}")
                        LogUtils.d("cardPreCheck: callback result code int=${result.response}")
                        // As in the other card operations, only a non-null response code passes
                        // the whole result on; otherwise the caller sees null fields.
                        result.response?.let {
                            LogUtils.d("cardPreCheck: callback result code ${"hex=" + HEX_CODE.format(it.toInt())}")
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(result)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("cardPreCheck: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        } ?: run {
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(null)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("cardPreCheck: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // Converts the pre-check outcome, or null, into the app's result type.
        return castResult(result)
    }

    /**
     * Unlike cardPreCheck, mfgNo is nullable here and is passed to startProductPrecheck as is.
     */
    override suspend fun productPreCheck(mfgNo: String?): Ev2CardOtaResult {
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            LogUtils.d("productPreCheck: activity reference = ${activityReference?.localClassName}")
            tngReader.startProductPrecheck(
                activityReference,
                mfgNo,
                object : OTAResultCallback {
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("productPreCheck: callback result description=${result.descriptions}")
                        LogUtils.d("productPreCheck: callback result code int=${result.response}")
                        // Same split on the response code as in cardPreCheck, so a missing code
                        // hides the descriptions from the caller.
                        result.response?.let {
                            LogUtils.d("productPreCheck: callback result code ${"hex=" + HEX_CODE.format(it.toInt())}")
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(result)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("productPreCheck: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        } ?: run {
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(null)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("productPreCheck: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // Converts the product pre-check outcome, or null, into the app's result type.
        return castResult(result)
    }

    /**
     * Every argument is nullable and forwarded unchanged to startProductPurchase, so any check for
     * missing values is left to the caller or the SDK.
     */
    override suspend fun productPurchase(
        mfgNo: String?,
        transactionId: String?,
        value: Int?,
        productId: String?,
        productRef: String?
    ): Ev2CardOtaResult {
        // Suspends until the purchase callback arrives; only one resume can take effect, guarded
        // by isActive and the catch.
        val result = suspendCancellableCoroutine<OtaResult?> { continuation ->
            val activityReference = TopActivityProvider.getInstance().getTopActivity()
            LogUtils.d("productPurchase: activity reference = ${activityReference?.localClassName}")
            tngReader.startProductPurchase(
                activityReference,
                mfgNo,
                transactionId,
                value,
                productId,
                productRef,
                object : OTAResultCallback {
                    override fun onCompleted(result: OtaResult) {
                        LogUtils.d("productPurchase: callback result description=${result.descriptions}")
                        LogUtils.d("productPurchase: callback result code int=${result.response}")
                        result.response?.let {
                            LogUtils.d("productPurchase: callback result code ${"hex=" + HEX_CODE.format(it.toInt())}")
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(result)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("productPurchase: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        } ?: run {
                            if (continuation.isActive) {
                                try {
                                    continuation.resume(null)
                                } catch (e: Exception) {
                                    LogUtils.w("Continuation already resumed: ${e.message}")
                                    LogUtils.e(
                                        IllegalStateException("productPurchase: Attempted to resume already completed continuation"),
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // A purchase callback with no response code gives an Ev2CardOtaResult with card, response
        // and descriptions all null.
        return castResult(result)
    }

    /*
    Set reader to silent mode
     */
    override fun readerSilentMode() {
        // Not a suspend call: it returns as soon as enableIdleDispatch has been invoked, with no
        // result or callback.
        val activityReference = TopActivityProvider.getInstance().getTopActivity()
        LogUtils.d("readerSilentMode: activity reference = ${activityReference?.localClassName}")
        // The activity may be null and is passed on unchanged, unlike in cancelNfcWait.
        tngReader.enableIdleDispatch(activityReference)
    }

    /*
    Cancel NFC wait
     */
    override fun cancelNfcWait() {
        val activityReference = TopActivityProvider.getInstance().getTopActivity()
        LogUtils.d("cancelNfcWait: activity reference = ${activityReference?.localClassName}")
        // release is called only when a top activity exists; with none, this method only logs.
        activityReference?.let {
            tngReader.release(it)
        }
    }

    /*
    Check NFC Status
     */
    override fun checkNfc(): Ev2NfcStatus {
        val activityReference = TopActivityProvider.getInstance().getTopActivity()
        LogUtils.d("checkNfc: activity reference = ${activityReference?.localClassName}")
        // Reads the reader state synchronously for the current top activity, which may be null.
        val result = tngReader.checkReaderStatus(activityReference)
        return Ev2NfcStatus().apply {
            // Either flag may come back null; null maps to false, so an unknown state reads as
            // disabled or unsupported.
            nfcEnabled = result.getNFCEnabled() ?: false
            nfcSupported = result.getNFCSupported() ?: false
        }
    }

    /*
    Response code success
     */
    override fun getResponseSuccess(): Short = 0

    /*
    Response code card UID/serial no not match
     */
    override fun getResponseErrorCardUidNotMatch(): Short = 273

    /**
     * Copies the three SDK fields into the app's own result type. A null otaResult gives an object
     * with all three fields null rather than null itself.
     */
    private fun castResult(otaResult: OtaResult?): Ev2CardOtaResult {
        return Ev2CardOtaResult().apply {
            card = otaResult?.card
            response = otaResult?.response
            // descriptions is copied as given, so for checkCardOta it can be present even when
            // response is null.
            descriptions = otaResult?.descriptions
        }
    }
}
