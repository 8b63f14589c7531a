/*
 * Drives the account-recovery step where the user picks an ID type and enters an ID number, then
 * asks the repository to retrieve the account. The selected type, held in _idTypeUiState, decides
 * both the input configuration and which validator checks the number, and each check also sets
 * whether the bottom button is enabled. On continue, the phone data and verification token come
 * from SavedStateHandle, and the type label maps by index to an RPC code. Results and errors end
 * up in retrievalState as Loading, Success or Failure, and some unsuccessful responses are turned
 * into success or a dedicated not-registered failure.
 */
package my.com.dorrevia.user.viewmodel

import android.text.InputFilter
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.ewallet.commonui.edittext.inputfilter.PureTextInputFilter
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.model.AmcsRegularManager
import my.com.dorrevia.user.model.fvaa.IAccountRecoveryRepo
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
import my.com.dorrevia.user.rpc.AccountRetrievalRequest
import my.com.dorrevia.user.rpc.AccountRetrievalResult
import my.com.dorrevia.user.rpc.RecoverVerifyRequest

@HiltViewModel
class RetrieveAccountIdentityViewModel @Inject constructor(
    private val repo: IAccountRecoveryRepo,
    private val savedStateHandle: SavedStateHandle,
    i18n: RetrieveAccountIdentityI18n
) : ViewModel() {

    private companion object {
        /**
         * A response with this status is published as IdNotRegisteredException rather than the raw
         * exception.
         */
        private const val CODE_ID_NOT_REGISTERED = "87"
    }

    /**
     * Sent in the request only when the tourist flag is on; otherwise the request carries null.
     */
    private val accessCode = if (InternationalTouristConfig.internationalTourist2Enable) {
        "ACC_RECOVERY"
    } else {
        null
    }

    class IdTypeUiState(
        val idType: String,
        val inputConfig: InputConfig
    ) {
        class InputConfig(
            val inputType: Int,
            val inputFilters: Array<InputFilter>
        )
    }

    /**
     * Carries the phone number, country code and saved token id along with a not-registered
     * failure.
     */
    data class IdNotRegisteredException(
        val mobileNo: String,
        val mobileCountryCode: String,
        val tokenId: String
    ) : RuntimeException()

    /**
     * Order matters: index 0 is MyKad and index 3 is UNHCR for the type checks, and
     * idTypeListForRpc depends on the same positions. For example, passport at index 2 maps to
     * "2".
     */
    val idTypeList = listOf(i18n.idTypeMyKad, i18n.idTypeArmy, i18n.idTypePassport) +
            listOf(i18n.idTypeUnhcrId)

    // RPC identity type codes, index-aligned with idTypeList
    private val idTypeListForRpc = listOf("1", "4", "2", "6")
    /**
     * MyKad input uses a numeric keyboard and accepts at most 12 characters.
     */
    private val inputConfigMy = IdTypeUiState.InputConfig(
        InputType.TYPE_CLASS_NUMBER,
        arrayOf(PureTextInputFilter(), InputFilter.LengthFilter(12))
    )
    private val inputConfigOther = IdTypeUiState.InputConfig(
        InputType.TYPE_CLASS_TEXT,
        arrayOf(PureTextInputFilter(), InputFilter.LengthFilter(20))
    )

    /**
     * UNHCR input only limits length to 15 and does not add PureTextInputFilter.
     */
    private val inputConfigUnCher = IdTypeUiState.InputConfig(
        InputType.TYPE_CLASS_TEXT,
        arrayOf(InputFilter.LengthFilter(15))
    )

    internal val _retrievalState = MutableLiveData<CommonState<RecoverVerifyRequest>>()
    val retrievalState: LiveData<CommonState<RecoverVerifyRequest>> = _retrievalState

    private val _bottomBtnEnable = MutableLiveData(false)
    /**
     * Validation runs on every keystroke, so repeated results that match the last one are not
     * emitted again.
     */
    val bottomBtnEnable = _bottomBtnEnable.distinctUntilChanged()

    /**
     * Starts on MyKad, so the first input configuration is numeric.
     */
    private val _idTypeUiState = MutableLiveData(
        IdTypeUiState(
            idTypeList[0], inputConfigMy
        )
    )
    val idTypeUiState: LiveData<IdTypeUiState> = _idTypeUiState

    /**
     * Combines the server result with the inputs the caller used. accountNo and oldMobileNo go
     * through toValidString, while the other result fields pass through unchanged.
     */
    fun getRetrievalSuccessResult(
        result: AccountRetrievalResult,
        mobileNo: String,
        mobileCountryCode: String,
        idNo: String,
        idType: String,
    ): CommonState.Success<RecoverVerifyRequest> {
        return CommonState.Success(
            RecoverVerifyRequest(
                result.statusCode, toValidString(result.accountNo),
                result.loginId, mobileNo, mobileCountryCode, idNo, idType,
                toValidString(result.oldMobileNo),
                result.emailVerificationStatus,
                result.emailMasked,
                result.fullEmail
            )
        )
    }

    /**
     * Type checks compare the displayed label, not the RPC code.
     */
    private fun isIdTypeMyKad(idType: String) = idType == idTypeList[0]
    private fun isUnChar(idType: String) = idType == idTypeList[3]

    fun onRetrieveException(
        throwable: Throwable, mobileNo: String, mobileCountryCode: String,
        idNo: String,
        idType: String
    ) {
        // Only OpMpUnSuccessException carries a status and result; any other throwable becomes a
        // plain Failure.
        if (throwable is OpMpUnSuccessException) {
            // Records the message and status for the chatbot before the state is chosen.
            ChatbotEntryDelegate.getInstance(ChatbotScreen.ACCOUNT_RECOVERY)
                .setScreenInfo(
                    ChatbotScreen.ACCOUNT_RECOVERY_ID_DETAIL,
                    throwable.message, throwable.status
                )
            val result = throwable.result
            val result1 = IAccountRecoverVerifyController.canProceedForRetrieval(throwable.status)
            // A status that allows proceeding, together with an AccountRetrievalResult payload, is
            // treated as success even though the call threw.
            _retrievalState.value = if (result1 &&
                (result is AccountRetrievalResult)
            ) {
                getRetrievalSuccessResult(result, mobileNo, mobileCountryCode, idNo, idType)
            } else if (CODE_ID_NOT_REGISTERED == throwable.status) {
                CommonState.Failure(
                    IdNotRegisteredException(
                        mobileNo,
                        mobileCountryCode,
                        toValidString(savedStateHandle["TOKEN_ID"])
                    )
                )
            } else {
                CommonState.Failure(throwable)
            }
        } else {
            _retrievalState.value = (CommonState.Failure(throwable))
        }
    }

    /**
     * Checks against the currently selected type, not a passed one, and as a side effect sets the
     * button state.
     */
    private fun validateIdNumber(inputStr: String): Boolean {
        val isValid = when {
            isIdTypeMyKad(_idTypeUiState.value!!.idType) -> {
                StringUtils.isMyKad(inputStr)
            }
            isUnChar(_idTypeUiState.value!!.idType) -> {
                StringUtils.validation(AmcsRegularManager.unhcrIdNumberRegex(), inputStr)
            }
            else -> {
                StringUtils.isOtherIdNumber(inputStr)
            }
        }
        _bottomBtnEnable.value = isValid
        return isValid
    }

    /**
     * Derived from the selected label's position in idTypeList.
     */
    val currentSelectIdTypeIndex get() = idTypeList.indexOf(_idTypeUiState.value!!.idType)

    fun onContinueClicked(idNo: String) {
        // Validates again on submit, so no request is sent and the button stays disabled for an
        // invalid number.
        if (!validateIdNumber(idNo)) return

        val mobileNo: String = toValidString(savedStateHandle.get("PHONE_NUMBER"))
        val mobileCountryCode: String = toValidString(savedStateHandle.get("PHONE_CODE"))
        val verificationToken: String = toValidString(savedStateHandle.get("VERIFICATION_TOKEN"))
        // Maps the label to its RPC code by position; for example, Army at index 1 sends "4".
        val idType = idTypeListForRpc[currentSelectIdTypeIndex]
        val request = AccountRetrievalRequest(
            mobileCountryCode = mobileCountryCode,
            mobileNumber = mobileNo,
            idType = idType,
            idNumber = idNo,
            verificationToken = verificationToken,
            accessCode = accessCode
        )

        // Loading is set before the flow starts, and upstream errors go to onRetrieveException.
        // Each emitted result is published as success with the same inputs.
        viewModelScope.launch {
            repo.accountRetrieval(request)
                .onStart {
                    _retrievalState.value = CommonState.Loading
                }.catch { e ->
                    onRetrieveException(e, mobileNo, mobileCountryCode, idNo, idType)
                }.collectLatest {
                    _retrievalState.value =
                        getRetrievalSuccessResult(it, mobileNo, mobileCountryCode, idNo, idType)
                }
        }

    }

    fun onIdNumberInputChanged(inputStr: String) {
        validateIdNumber(inputStr)
    }

    /**
     * Swaps the input configuration and then validates the number already entered against the new
     * type, so the button state follows the switch.
     */
    fun onIdTypeSelect(idType: String, idNumber: String) {
        val inputConfig = when {
            isIdTypeMyKad(idType) -> {
                inputConfigMy
            }
            isUnChar(idType) -> {
                inputConfigUnCher
            }
            else -> {
                inputConfigOther
            }
        }
        _idTypeUiState.value = IdTypeUiState(
            idType, inputConfig
        )
        validateIdNumber(idNumber)
    }
}
