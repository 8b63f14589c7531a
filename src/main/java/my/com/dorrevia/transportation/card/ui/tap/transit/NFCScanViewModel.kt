/*
 * Runs one transit-card NFC tap as a ViewModel. otaValidation checks the network once, then calls
 * the injected reader for either a product pre-check or a product purchase, with a 60-second
 * timeout. It maps the returned response code to an Ev2UiState that is posted through uiState. A
 * separate countdown coroutine lowers remainingTime once per second, independent of the reader
 * call, and failures cancel it. screenState carries flags that only onEvent changes, and any
 * exception during a reader call ends in the Timeout state.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import androidx.annotation.ArrayRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.bridge.common.ErrorResponse
import my.com.dorrevia.transportation.card.data.model.Ev2FailedState
import my.com.dorrevia.transportation.card.data.model.Ev2SuccessState
import my.com.dorrevia.transportation.card.data.model.Ev2UiState
import my.com.dorrevia.transportation.card.data.model.ProductPurchase
import my.com.dorrevia.transportation.card.data.model.SdkError
import my.com.dorrevia.transportation.card.data.model.TransitCard
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
import my.com.dorrevia.transportation.card.ui.ev2.toTransitCard
import my.com.dorrevia.transportation.card.ui.tap.CardTapEvent
import my.com.dorrevia.transportation.card.ui.tap.NFCError

/**
 * tngReader is the only injected dependency, and every card operation and response-code constant
 * comes from it.
 */
@HiltViewModel
class NFCScanViewModel @Inject constructor(
    private val tngReader: Ev2CardSdk,
) : ViewModel() {

    // ===== 倒计时 =====

    private val _remainingTime = MutableStateFlow(NFC_SCAN_TIMEOUT_SECONDS)
    /**
     * Starts at 60 and only ever decreases. Nothing here resets it, so once it reaches 0, a later
     * startTimer loop exits at once.
     */
    val remainingTime: StateFlow<Long> = _remainingTime.asStateFlow()
    /**
     * Holds the current countdown coroutine, so startTimer can skip duplicates and cancelTimer,
     * handleException and onCleared can stop it.
     */
    private var timerJob: Job? = null

    // ===== 用户操作事件 =====

    val userCancelled: CardTapEvent = CardTapEvent(
        card = TransitCard(),
        errorResponse = ErrorResponse().apply {
            // A prebuilt event with an empty TransitCard and the USER_CANCELLED code and message,
            // ready for callers to report.
            errorCode = NFCError.USER_CANCELLED.code
            errorMessage = NFCError.USER_CANCELLED.message
        },
    )

    /**
     * The same shape as userCancelled, but carries the PAGE_CLOSE code and message.
     */
    val userClose: CardTapEvent = CardTapEvent(
        card = TransitCard(),
        errorResponse = ErrorResponse().apply {
            errorCode = NFCError.PAGE_CLOSE.code
            errorMessage = NFCError.PAGE_CLOSE.message
        },
    )

    /* ==================== UI 状态管理 ==================== */
    private val _uiState = MutableLiveData<Ev2UiState>()
    /**
     * Updates use setValue, so active observers get each value in turn: cardTapFailed delivers
     * StopAnimation and then Failed.
     */
    val uiState: LiveData<Ev2UiState> = _uiState

    // ===== Screen 控制状态 =====

    private val _screenState = MutableStateFlow(NFCScreenState())
    val screenState: StateFlow<NFCScreenState> = _screenState.asStateFlow()

    // ===== NFC 检测 =====

    fun isNfcEnabled(): Boolean = tngReader.checkNfc().nfcEnabled

    /* ==================== 事件处理 ==================== */
    fun onEvent(event: NFCScreenEvent) {
        // Each event flips one flag through copy, so the other NFCScreenState fields stay as they
        // were.
        when (event) {
            is NFCScreenEvent.StartProductPreCheck ->
                _screenState.value = _screenState.value.copy(isProductPurchase = false)

            is NFCScreenEvent.StartProductPurchase ->
                _screenState.value = _screenState.value.copy(isProductPurchase = true)

            is NFCScreenEvent.ShowSuccess ->
                _screenState.value = _screenState.value.copy(isScanSuccess = true)
        }
    }

    /**
     * 执行OTA业务流程的统一入口
     * @param pageFlag 标识页面来源，用于区分预售和购买流程（4：预售，5：购买）
     * @param mfgNumber MFG卡号
     * @param purchase 客户选择的要购买的产品，购买场景必传
     */
    fun otaValidation(
        pageFlag: Int,
        mfgNumber: String?,
        purchase: ProductPurchase? = null,
    ) {
        // Connectivity is checked once, before the reader call; a drop during the tap shows up
        // only through the reader's result or an exception.
        val app = ClientHelper.client.context
        viewModelScope.launch {
            if (app.isNetConnected()) {
                // Only 4 (pre-check) and 5 (purchase) are handled; any other pageFlag launches the
                // coroutine but posts no state.
                when (pageFlag) {
                    4 ->
                        productPreCheck(mfgNumber)

                    // With a null purchase, every product field is passed to the reader as null.
                    5 ->
                        productPurchase(
                            mfgNumber = mfgNumber,
                            transactionId = purchase?.txnId,
                            value = purchase?.productValue,
                            productId = purchase?.productId,
                            productRef = purchase?.productRef,
                        )
                }
            } else {
                // 网络异常
                _uiState.value = Ev2UiState.NetworkLost
            }
        }
    }

    /**
     * 产品预售流程
     *
     * @param mfgNumber MFG卡号
     */
    internal suspend fun productPreCheck(
        mfgNumber: String?,
    ) {
        try {
            // If the reader call runs past 60000 ms, withTimeout throws
            // TimeoutCancellationException. That is caught below and becomes the Timeout state.
            val result = withTimeout(NFC_SCAN_TIMEOUT_MILLISECONDS) {
                tngReader.productPreCheck(mfgNumber)
            }
            LogUtils.d("productPreCheck: ${result.response} ${result.descriptions}")

            // Compares directly with the reader's success code, without the explicit null check
            // that isSuccess adds in productPurchase.
            if (result.response == tngReader.getResponseSuccess()) {
                // 刻卡成功
                _uiState.value = Ev2UiState.Success(
                    Ev2SuccessState.TransitScanSuccess(
                        transitCard = result.toTransitCard(),
                    ),
                )
            } else if (result.response == tngReader.getResponseErrorCardUidNotMatch()) {
                // 卡号不匹配
                LogUtils.e("productPreCheck Failed: code=${result.response}, message=${result.descriptions}")
                // A card mismatch is posted directly, so unlike cardTapFailed it neither cancels
                // the NFC wait nor posts StopAnimation.
                _uiState.value = Ev2UiState.Failed(
                    failedState = Ev2FailedState.CardNotMatch,
                    sdkError = SdkError(result.response, result.descriptions),
                )
            } else {
                // 其他错误
                LogUtils.e("productPreCheck Failed: code=${result.response}, message=${result.descriptions}")
                cardTapFailed(
                    result.response,
                    result.descriptions
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including the timeout, stops the countdown and ends in Timeout.
            handleException(e)
        }
    }

    /**
     * 产品购买流程
     *
     * @param mfgNumber MFG卡号
     * @param transactionId 交易号
     * @param value 产品金额
     * @param productId 产品ID
     * @param productRef 产品参考号
     */
    internal suspend fun productPurchase(
        mfgNumber: String?,
        transactionId: String?,
        value: Int?,
        productId: String?,
        productRef: String?,
    ) {
        try {
            val result = withTimeout(NFC_SCAN_TIMEOUT_MILLISECONDS) {
                tngReader.productPurchase(
                    mfgNumber,
                    transactionId,
                    value,
                    productId,
                    productRef,
                )
            }
            LogUtils.d("productPurchase: ${result.response} ${result.descriptions}")

            // Order matters: pending is tested before failed, so a code listed in both arrays is
            // handled as pending. Both branches post ProductPurchaseFailed, but only the pending
            // one logs an error.
            if (isSuccess(result.response)) {
                // 购买成功
                _uiState.value = Ev2UiState.Success(
                    Ev2SuccessState.TransitScanSuccess(
                        transitCard = result.toTransitCard(),
                    ),
                )
            } else if (isCardNotMatch(result.response)) {
                // 卡号不匹配
                LogUtils.e("productPurchase: Failed: code=${result.response}, message=${result.descriptions}")
                _uiState.value = Ev2UiState.Failed(
                    failedState = Ev2FailedState.CardNotMatch,
                    sdkError = SdkError(result.response, result.descriptions),
                )
            } else if (isProductPurchasePending(result.response)) {
                // 购买处于待处理状态
                LogUtils.e("productPurchase: Failed: code=${result.response}, message=${result.descriptions}")
                _uiState.value = Ev2UiState.ProductPurchaseFailed(
                    sdkError = SdkError(result.response, result.descriptions),
                )
            } else if (isProductPurchaseFailed(result.response)) {
                // 购买失败
                _uiState.value = Ev2UiState.ProductPurchaseFailed(
                    sdkError = SdkError(result.response, result.descriptions),
                )
            } else {
                // 其他错误
                LogUtils.e("productPurchase: Failed: code=${result.response}, message=${result.descriptions}")
                cardTapFailed(
                    result.response,
                    result.descriptions
                )
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** 读卡失败：停止动画并输出失败状态 */
    private fun cardTapFailed(
        code: Short?,
        message: String?,
    ) {
        // Stops the reader waiting for a card first. If that throws, handleException posts
        // Timeout, and the two lines below then overwrite it.
        cancelNfcWait()
        _uiState.value = Ev2UiState.StopAnimation
        // Codes in the common SDK ranges map to SdkError; everything else, including null and
        // negative codes, maps to CardInvalid.
        _uiState.value = Ev2UiState.Failed(
            failedState = if (isCommonSdkError(code)) Ev2FailedState.SdkError else Ev2FailedState.CardInvalid,
            sdkError = SdkError(code, message),
        )
    }

    fun cancelNfcWait() {
        try {
            // 主动取消等待NFC卡
            tngReader.cancelNfcWait()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Posts Timeout for every exception type; only the logging depends on whether it is a
     * CancellationException.
     */
    private fun handleException(e: Exception) {
        cancelTimer()
        // TimeoutCancellationException from withTimeout is a CancellationException, so timeouts
        // are not logged.
        if (e !is CancellationException) LogUtils.e(e, true)
        _uiState.value = Ev2UiState.Timeout
    }

    fun cancelTimer() {
        timerJob?.cancel()
    }

    /**
     * 启动网络无关的本地倒计时
     */
    fun startTimer() {
        // A second call while the countdown runs is ignored, so cancel on the next line only
        // touches a finished or cancelled job.
        if (timerJob?.isActive == true) return

        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Decrements after each one-second delay, so 60 reaches 0 in about 60 seconds. Nothing
            // is posted when it hits zero.
            while (isActive && _remainingTime.value > 0) {
                delay(COUNTDOWN_INTERVAL_MILLISECOND)
                _remainingTime.value--
            }
        }
    }

    /**
     * 读卡设备进入静默模式，不再检测 NFC TAG
     */
    fun readerSilentMode() {
        try {
            // Failures are only logged; unlike cancelNfcWait, no UI state is posted.
            tngReader.readerSilentMode()
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    /**
     * 输入错误码判断是否是 SDK 相关的错误
     */
    private fun isCommonSdkError(code: Short?): Boolean {
        // Example: 12300 falls in the first range and returns true; 100 returns false. A null code
        // gives a null Int, which neither range contains, so the result is false.
        val numericCode = code?.toInt()
        return numericCode in 12288..16383 || numericCode in 20480..24575
    }

    private fun isSuccess(code: Short?): Boolean {
        // A null code never counts as success, even if the reader's success constant were null.
        return code != null && code == tngReader.getResponseSuccess()
    }

    /**
     * 判断错误码（十六进制格式）是否在配置的错误码列表中
     *
     * @param code 错误码
     * @param arrayResId 错误码配置项
     */
    private fun checkReloadStatus(code: Short?, @ArrayRes arrayResId: Int): Boolean {
        val app = ClientHelper.client.context
        // Example: a Short of 4660 becomes "0x1234". A negative Short such as -1 is sign-extended
        // by toInt() and becomes "0xFFFFFFFF", so it matches only an array entry written in that
        // eight-digit form.
        val hexCode = code?.let { String.format("0x%04X", it.toInt()) }
        // 配置的错误码列表
        val failedCodes = app.resources.getStringArray(arrayResId)
        // A null code yields a null hexCode and returns false without searching the array.
        return if (!hexCode.isNullOrEmpty()) failedCodes.contains(hexCode) else false
    }

    /**
     * True when the code's hex string appears in the reload-fail string array.
     */
    private fun isProductPurchaseFailed(code: Short?): Boolean {
        return checkReloadStatus(
            code,
            R.array.transportation_card_reload_nfc_reload_fail,
        )
    }

    /**
     * True when the code's hex string appears in the reload-pending string array; productPurchase
     * checks this before the fail list.
     */
    private fun isProductPurchasePending(code: Short?): Boolean {
        return checkReloadStatus(
            code,
            R.array.transportation_card_reload_nfc_reload_pending,
        )
    }

    private fun isCardNotMatch(code: Short?): Boolean {
        // Mirrors isSuccess, comparing against the reader's card-UID-mismatch code.
        return code != null && code == tngReader.getResponseErrorCardUidNotMatch()
    }

    companion object {
        const val NFC_SCAN_TIMEOUT_SECONDS = 60L
        /**
         * 60 × 1000 = 60000 ms, the same length as the countdown. The two start separately, so
         * they need not end at the same moment.
         */
        const val NFC_SCAN_TIMEOUT_MILLISECONDS = NFC_SCAN_TIMEOUT_SECONDS * 1000L
        const val COUNTDOWN_INTERVAL_MILLISECOND = 1_000L
    }
}
