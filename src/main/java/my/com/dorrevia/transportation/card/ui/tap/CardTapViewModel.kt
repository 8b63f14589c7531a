/*
 * Runs NFC card operations through Ev2CardSdk and turns each reader response into an Ev2UiState
 * for the screen. otaCardLink and otaValidation start a coroutine in viewModelScope, and that
 * coroutine runs one private suspend operation. Each operation waits at most 60 seconds for the
 * SDK, then matches the response code against the SDK's success and card-mismatch codes or against
 * code lists in string-array resources. Any exception inside an operation, including the timeout,
 * goes to handleException, which posts Timeout. Generic failures go through cardTapFailed, which
 * cancels the NFC wait before it posts its states.
 */
package my.com.dorrevia.transportation.card.ui.tap

import androidx.annotation.ArrayRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.data.model.Ev2FailedState
import my.com.dorrevia.transportation.card.data.model.Ev2SuccessState
import my.com.dorrevia.transportation.card.data.model.Ev2UiState
import my.com.dorrevia.transportation.card.data.model.SdkError
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
import my.com.dorrevia.transportation.card.ui.ev2.toCard
import my.com.dorrevia.transportation.card.ui.ev2.toCardHistory

@HiltViewModel
class CardTapViewModel @Inject constructor(
    private val tngReader: Ev2CardSdk,
) : ViewModel() {

    /**
     * Only this class writes states; assignments use setValue, so they run on the coroutine's
     * main-thread dispatcher and not from background threads.
     */
    private val _uiState = MutableLiveData<Ev2UiState>()

    val uiState: LiveData<Ev2UiState> = _uiState

    private suspend fun cardBalance(mfgNumber: String) {
        try {
            // If the SDK call runs past 60 000 ms, withTimeout throws, and the catch below turns
            // that into a Timeout state.
            val ota = withTimeout(60_000) {
                tngReader.cardBalance(mfgNumber)
            }
            LogUtils.d("cardBalance: ${ota.response} ${ota.descriptions}")
            // Outcomes are success with the card, a card-mismatch failure, or the generic failure
            // path, checked in that order.
            if (ota.response == tngReader.getResponseSuccess()) {
                _uiState.value = Ev2UiState.Success(Ev2SuccessState.DefaultSuccess(ota.toCard()))
            } else if (ota.response == tngReader.getResponseErrorCardUidNotMatch()) {
                _uiState.value =
                    Ev2UiState.Failed(
                        Ev2FailedState.CardNotMatch,
                        SdkError(code = ota.response, message = ota.descriptions),
                    )
            } else {
                LogUtils.e("onCardBalanceFailed: code=${ota.response}, message=${ota.descriptions}")
                cardTapFailed(ota.response, ota.descriptions)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Links a card without a known manufacturing number, so no card-mismatch branch exists here.
     */
    private suspend fun cardLink() {
        try {
            val ota = withTimeout(60_000) {
                tngReader.checkCardOta()
            }
            val card = ota.toCard()
            // A success code alone is not enough: if the mapped card has a null or empty mfgNo,
            // the generic failure path runs.
            if (isSuccess(ota.response) && card.mfgNo?.isNotEmpty() == true) {
                _uiState.value = Ev2UiState.Success(Ev2SuccessState.DefaultSuccess(card))
            } else {
                cardTapFailed(ota.response, ota.descriptions)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Handles the same three outcomes as cardBalance, but for the SDK pre-check call.
     */
    private suspend fun cardPreCheck(mfgNumber: String) {
        try {
            val ota = withTimeout(60_000) {
                tngReader.cardPreCheck(mfgNumber)
            }
            LogUtils.d("cardPreCheck: ${ota.response} ${ota.descriptions}")
            if (ota.response == tngReader.getResponseSuccess()) {
                _uiState.value = Ev2UiState.Success(Ev2SuccessState.DefaultSuccess(ota.toCard()))
            } else if (ota.response == tngReader.getResponseErrorCardUidNotMatch()) {
                _uiState.value =
                    Ev2UiState.Failed(
                        Ev2FailedState.CardNotMatch,
                        SdkError(code = ota.response, message = ota.descriptions),
                    )
            } else {
                LogUtils.e("onCardPreCheckFailed: code=${ota.response}, message=${ota.descriptions}")
                cardTapFailed(ota.response, ota.descriptions)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private suspend fun cardReload(
        mfgNumber: String,
        txnId: String,
        reloadAmount: Int,
    ) {
        try {
            LogUtils.d("cardReload: mfgNo=$mfgNumber, txnId=$txnId, reloadAmount=$reloadAmount")
            val ota = withTimeout(60_000) {
                tngReader.cardReload(mfgNumber, txnId, reloadAmount)
            }
            LogUtils.d("cardReload: ${ota.response} ${ota.descriptions}")
            // Checks run in a fixed order: success, mismatch, pending, then failed. The resource
            // lists are consulted only for codes that are neither success nor mismatch.
            if (isSuccess(ota.response)) {
                _uiState.value =
                    Ev2UiState.Success(
                        Ev2SuccessState.ReloadSuccess(
                            ota.toCard(),
                            ota.toCardHistory(),
                            true,
                        ),
                    )
            } else if (isCardNotMatch(ota.response)) {
                _uiState.value =
                    Ev2UiState.Failed(
                        Ev2FailedState.CardNotMatch,
                        SdkError(code = ota.response, message = ota.descriptions),
                    )
            } else if (isReloadPending(ota.response)) {
                // A pending reload still yields ReloadSuccess with card and history, but with the
                // flag false instead of true.
                _uiState.value =
                    Ev2UiState.Success(
                        Ev2SuccessState.ReloadSuccess(
                            ota.toCard(),
                            ota.toCardHistory(),
                            false,
                        ),
                    )
            } else if (isReloadFailed(ota.response)) {
                // Codes in the reload-fail list close the page without any failure details.
                _uiState.value = Ev2UiState.ClosePage
            } else {
                LogUtils.e("onCardReloadFailed: code=${ota.response}, message=${ota.descriptions}")
                cardTapFailed(ota.response, ota.descriptions)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private fun cardTapFailed(code: Short?, message: String?) {
        // Active observers get StopAnimation first and then Failed, because each setValue is
        // delivered to them at once.
        cancelNfcWait()
        _uiState.value = Ev2UiState.StopAnimation
        // For example, code 0x3012 gives SdkError, while 0x4001 or a null code gives CardInvalid.
        val state = if (isCommonSdkError(code)) Ev2FailedState.SdkError else Ev2FailedState.CardInvalid
        _uiState.value =
            Ev2UiState.Failed(
                state,
                SdkError(code = code, message = message),
            )
    }

    // Looks up the hex-formatted response code (e.g. "0x1234") in the given string array resource.
    private fun checkReloadStatus(code: Short?, @ArrayRes arrayResId: Int): Boolean {
        val context = ClientHelper.client.context
        // Code 26 formats as "0x001A". A negative Short stays negative after toInt, so -1 becomes
        // "0xFFFFFFFF". Array entries must use the same uppercase four-digit form to match.
        val nqCode = code?.let { String.format("0x%04X", it.toInt()) }
        val codeArray = context.resources.getStringArray(arrayResId)
        // A null code gives a null string, so the result is false without searching the array.
        val res = !nqCode.isNullOrEmpty() && codeArray.contains(nqCode)
        return res
    }

    private fun handleException(e: Exception) {
        // A withTimeout timeout is a CancellationException, so timeouts skip logging. Every
        // exception still ends as Timeout.
        if (e !is CancellationException) {
            LogUtils.e(e, true)
        }
        _uiState.value = Ev2UiState.Timeout
    }

    private fun isCardNotMatch(code: Short?) = code == tngReader.getResponseErrorCardUidNotMatch()

    // Response codes in 0x3000..0x3FFF and 0x5000..0x5FFF are generic SDK errors.
    private fun isCommonSdkError(code: Short?): Boolean {
        val iCode = code?.toInt()
        // A Short never goes above 0x7FFF, and negative codes never fall in either range. A null
        // code fails both checks because null is not in an Int range.
        return (iCode in 0x3000..0x3FFF) || (iCode in 0x5000..0x5FFF)
    }

    private fun isReloadFailed(code: Short?) = checkReloadStatus(code, R.array.transportation_card_reload_nfc_reload_fail)

    private fun isReloadPending(code: Short?) = checkReloadStatus(code, R.array.transportation_card_reload_nfc_reload_pending)

    private fun isSuccess(code: Short?) = code == tngReader.getResponseSuccess()

    /**
     * Also called from cardTapFailed. An exception from the SDK here posts Timeout, just as a
     * failed operation would.
     */
    fun cancelNfcWait() {
        try {
            tngReader.cancelNfcWait()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Reads the flag from a fresh checkNfc call each time, without caching it.
     */
    fun isNfcEnabled(): Boolean {
        return tngReader.checkNfc().nfcEnabled
    }

    fun otaCardLink() {
        viewModelScope.launch {
            cardLink()
        }
    }

    // pageFlag: 1 = balance, 2 = pre-check, 3 = reload
    fun otaValidation(
        pageFlag: Int,
        cardMfgNumber: String,
        cardReloadInfo: CardReload?,
    ) {
        // The context is read before launch, and the network check runs once before the operation
        // starts.
        val context = ClientHelper.client.context
        viewModelScope.launch {
            if (isNetConnected(context)) {
                // An unknown pageFlag, or flag 3 with a null cardReloadInfo, posts no state at
                // all.
                when (pageFlag) {
                    1 -> cardBalance(cardMfgNumber)
                    2 -> cardPreCheck(cardMfgNumber)
                    3 -> {
                        cardReloadInfo?.let {
                            cardReload(cardMfgNumber, it.transactionId, it.reloadAmount)
                        }
                    }
                }
            } else {
                // When there is no connection, no SDK call is made.
                _uiState.value = Ev2UiState.NetworkLost
            }
        }
    }

    /**
     * Unlike cancelNfcWait, an error here is only logged and the UI state is left unchanged.
     */
    fun readerSilentMode() {
        try {
            tngReader.readerSilentMode()
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }
}
