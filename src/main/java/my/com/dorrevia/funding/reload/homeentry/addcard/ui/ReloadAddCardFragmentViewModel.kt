/*
 * Backs the add-card reload form. It keeps the card number, expiry and CVV in one
 * InputValidationState, checks the number's length locally, then asks the fund API to recognize
 * the card and stores the bin info it returns. Errors reach the screen through one of two LiveData
 * channels, picked by a remote switch. cardNumValidate runs the lookup on viewModelScope; when
 * given a callback, it calls that callback afterwards if the whole input is then valid.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.isConnectionWeak
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.reload.CardRecognizeResult
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n
import my.com.dorrevia.funding.rpc.IFundApi

@HiltViewModel
class ReloadAddCardFragmentViewModel @Inject constructor(
    private val i18n: AddCardReloadI18n,
    private val repo: IFundApi
): ViewModel() {

    /**
     * Only one of this and cardNumErrorState is written, chosen by ccSuspendEnable. An empty
     * string clears the message.
     */
    private val _cardNumErrorMsg = MutableLiveData<String>()
    val cardNumErrorMsg: LiveData<String> = _cardNumErrorMsg

    private val _cardNumErrorState = MutableLiveData<CardState<String>>()
    val cardNumErrorState: LiveData<CardState<String>> = _cardNumErrorState

    private val _inputValidationState = MutableLiveData(InputValidationState())
    val inputValidationState: LiveData<InputValidationState> = _inputValidationState

    /**
     * Never null here, because the LiveData starts with a default state and update only sets
     * non-null states.
     */
    val currentInputState: InputValidationState
        get() = _inputValidationState.value!!

    private var mCardNumPasted: String? = null
    /**
     * Read once at construction, so a change to the switch reaches only view models created
     * afterwards.
     */
    private val ccSuspendEnable = FundingAmcsCenter.reloadSuspensionCcEnable()

    /**
     * Lookups that end more than 2000 ms after they start show no error unless a resubmit callback
     * was given.
     */
    private fun isCardRecognizeUiTimeOut(startTime: Long) = System.currentTimeMillis() - startTime > 2000

    private fun update(state: InputValidationState) {
        _inputValidationState.value = state
    }

    /**
     * Example: a 16-digit number passes. A 13-digit one clears the bin info and shows the invalid
     * message without any lookup.
     */
    private val cardNumLengthAvailableRange = 14..19
    private fun validateCardNumberLength(cardNum: String) = cardNum.length in cardNumLengthAvailableRange

    fun cardNumValidate(cardNum: String, resubmitCallback: (() -> Unit)? = null) {
        if (!validateCardNumberLength(cardNum)) {
            update(currentInputState.copy(cardBinInfo = null))
            if (ccSuspendEnable) {
                _cardNumErrorState.value =
                    CardState.CommonError(i18n.cardNumInvalid)
            } else {
                _cardNumErrorMsg.value =
                    i18n.cardNumInvalid
            }
            return
        }
        // Skips a second lookup when this exact number already has bin info.
        if (isCardNumberRecognized(cardNum)) {
            return
        }
        viewModelScope.launch {
            if (ccSuspendEnable) {
                _cardNumErrorState.value = CardState.Camera
            } else {
                _cardNumErrorMsg.value = ""
            }
            update(currentInputState.copy(isCardRecognizing = true))
            var cardBinInfo: CardRecognizeResult.Attributes.CardBinInfo? = null
            val startTime = System.currentTimeMillis()
            try {
                val cardBinInfoResponse = repo.cardRecognize(cardNum)
                cardBinInfo = cardBinInfoResponse.attributes?.cardBinInfo
                cardBinInfo?.let {
                    // Example: an unusable card reported after 2500 ms with no callback leaves the
                    // error area empty. With a callback, the can-not-use message shows.
                    if (!it.canUse && (resubmitCallback != null || !isCardRecognizeUiTimeOut(startTime))
                    ) {
                        if (ccSuspendEnable) {
                            _cardNumErrorState.value =
                                CardState.CommonError(i18n.cardNumCanNotUse)
                        } else {
                            _cardNumErrorMsg.value =
                                i18n.cardNumCanNotUse
                        }
                    }
                } ?: {
                    if (ccSuspendEnable) {
                        _cardNumErrorState.value =
                            CardState.CommonError(i18n.cardNumInvalid)
                    } else {
                        _cardNumErrorMsg.value =
                            i18n.cardNumInvalid
                    }
                }()

            } catch (e: Exception) {
                val isTimeOut = isCardRecognizeUiTimeOut(startTime)
                val shouldShowError = resubmitCallback != null || !isTimeOut
                if (shouldShowError) {
                    // Exceptions other than RpcApiException show no message.
                    if (e is RpcApiException) {
                        val (status, msg) = e.status to e.message
                        val errorMsg = when {
                            e.isConnectionWeak() -> i18n.connectionWeak
                            // For these two codes the server's own message is shown. Other
                            // statuses fall back to the exception's default text.
                            status == ERROR_CODE_INVALID_CARD || status == ERROR_CODE_SUSPEND_CCRD ->
                                toValidString(msg)
                            else -> e.getDefaultMsg()
                        }
                        if (ccSuspendEnable) {
                            _cardNumErrorState.value =
                                CardState.CommonError(errorMsg)
                        } else {
                            _cardNumErrorMsg.value =
                                errorMsg
                        }
                    }
                }
            } finally {
                // Runs on success and failure alike. After a failure cardBinInfo stays null, so
                // isCardNumberRecognized is false and the same number is looked up again next
                // time.
                update(currentInputState.copy(cardNum = cardNum,
                    isCardRecognizing = false, cardBinInfo = cardBinInfo))
                resubmitCallback?.let { callback ->
                    if (currentInputState.isInputValid()) {
                        callback.invoke()
                    }
                }
            }
        }
    }

    /**
     * Starts a lookup only when the CVV and date already pass and no lookup is running.
     */
    fun cardNumberValidateIfDetailsFulfilled(inputText: String) {
        if (currentInputState.isCvvValid() && currentInputState.isDateValid() &&
            !currentInputState.isCardRecognizing) {
            cardNumValidate(inputText)
        }
    }

    /**
     * True when the last recorded paste equals the number of the last finished lookup.
     */
    val isCardNumberPasted get() = mCardNumPasted == currentInputState.cardNum
    fun isCardNumberRecognized(cardNum: String) = currentInputState.cardBinInfo != null
            && cardNum == currentInputState.cardNum

    /**
     * Gaining focus clears the error by setting the camera state or an empty message. Losing focus
     * changes nothing here.
     */
    fun onCardNumberFocusChange(focus: Boolean) {
        if (focus) {
            if (ccSuspendEnable) {
                _cardNumErrorState.value = CardState.Camera
            } else {
                _cardNumErrorMsg.value = ""
            }
        }
    }

    fun onCardNumberPasted(cardNum: String) { mCardNumPasted = cardNum }

    fun onDateTextChanged(date: String) {
        update(currentInputState.copy(date=date))
    }

    fun onCvvTextChanged(cvv: String) {
        update(currentInputState.copy(cvv=cvv))
    }
}
