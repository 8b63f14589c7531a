/*
 * Backs a phone-number entry step for account recovery: it checks input locally, supplies the
 * calling-code list, remembers the chosen country code and asks the service to verify the phone,
 * publishing the outcome as a PhoneCheckStatus on LiveData. onCountrySelect writes countryCode,
 * which rpcPhoneCheck reads when it starts. The service callback maps each response to a single
 * state after Loading. When internationalTourist2Enable is on, requests carry the "ACC_RECOVERY"
 * channel, and a failed list fetch falls back to the fixed Malaysia/Singapore list.
 */
package my.com.dorrevia.user.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.contract.IRegistrationMobileModel

@StabilityInferred(parameters = 0)
@HiltViewModel
class RetrieveAccountMobileViewModel @Inject constructor(
    private val mService: IRegistrationMobileModel
) :
    ViewModel() {
    /**
     * Defaults to Malaysia. rpcPhoneCheck reads it at call time, so the selection must be made
     * before calling that method.
     */
    var countryCode = "60"
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _phoneCheckLiveData = MutableLiveData<PhoneCheckStatus>()
    val phoneCheckLiveData: LiveData<PhoneCheckStatus> = _phoneCheckLiveData

    fun checkMobileNumber(text: String): Boolean {
        return StringUtils.isMobileNumber(text)
    }

    /**
     * A null or empty pattern falls back to the configured default, so passing "" validates
     * against defaultPatternFromAmcs.
     */
    fun checkPhoneValid(pattern: String?, phone: String): Boolean {
        val validPattern = if (pattern.isNullOrEmpty()) {
            InternationalTouristConfig.defaultPatternFromAmcs
        } else {
            pattern
        }
        return StringUtils.validation(validPattern, phone)
    }

    fun getCallingCodeList(callback: (List<BottomMenuBean>) -> Unit) {
        if (InternationalTouristConfig.internationalTourist2Enable) {
            // The first lambda takes the server list; the trailing lambda handles failure.
            mService.getCallingCodeList(
                "ACC_RECOVERY",
                null,
                { list ->
                    callback(list)
                }) {
                // A failed fetch still answers the caller, with the fixed two-country list.
                getDefaultCountryList(callback)
            }
        } else {
            getDefaultCountryList(callback)
        }
    }

    /**
     * Only the exact strings "60" and "65" match, so any other code from the server list makes
     * both checks false.
     */
    fun isSelectMy() = countryCode == "60"
    fun isSelectSg() = countryCode == "65"
    fun onCountrySelect(code: String) {
        this.countryCode = code
    }

    //RPC mobile no
    fun rpcPhoneCheck(phone: String) {
        // LiveData.setValue must run on the main thread, so this method and the service callback
        // both need to be on it.
        _phoneCheckLiveData.value = PhoneCheckStatus.Loading
        // Captured so that a country change during the request does not alter the code reported in
        // Success.
        val callingCode = countryCode
        val channel = if (InternationalTouristConfig.internationalTourist2Enable) {
            "ACC_RECOVERY"
        } else {
            null
        }
        mService.verifyPhone(callingCode, phone, channel) {
            // Status "45" is checked before isSuccess, so it wins even if the call reports
            // success.
            if (it.statusCode == "45") {
                ChatbotEntryDelegate.getInstance(ChatbotScreen.ACCOUNT_RECOVERY).setScreenInfo(
                    ChatbotScreen.ACCOUNT_RECOVERY_PHONE_INPUT,
                    it.msg,
                    it.statusCode
                )
                _phoneCheckLiveData.value = PhoneCheckStatus.AlreadyRegistered
            } else {
                // An HTTP 405 counts only when the flag is on, and it takes priority over
                // isSuccess.
                if (InternationalTouristConfig.internationalTourist2Enable &&
                    it.error is OpMpException && ((it.error as OpMpException).httpStatusCode == 405) //WAF拦截阻断流程
                ) {
                    _phoneCheckLiveData.value = PhoneCheckStatus.WAFBlocked
                } else {
                    if (it.isSuccess) {
                        _phoneCheckLiveData.value = PhoneCheckStatus.Success(phone, callingCode)
                    } else {
                        if (!it.isSuccess) {
                            ChatbotEntryDelegate.getInstance(ChatbotScreen.ACCOUNT_RECOVERY)
                                .setScreenInfo(
                                    ChatbotScreen.ACCOUNT_RECOVERY_PHONE_INPUT,
                                    it.msg,
                                    it.statusCode
                                )
                            // With the flag off, "RJ" falls through to a generic Failure.
                            if (InternationalTouristConfig.internationalTourist2Enable &&
                                it.statusCode == "RJ"
                            ) {
                                _phoneCheckLiveData.value = PhoneCheckStatus.RiskReject
                            } else {
                                _phoneCheckLiveData.value =
                                    PhoneCheckStatus.Failure(it.msg, it.statusCode, it.defaultMsg)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The UI reacts to each state. Loading always comes first, and the service response then picks
     * one of the others.
     */
    sealed class PhoneCheckStatus {
        @StabilityInferred(parameters = 1)
        object Loading : PhoneCheckStatus()

        @StabilityInferred(parameters = 1)
        data class Success(val mobileNo: String, val mobileCountryCode: String) : PhoneCheckStatus()

        @StabilityInferred(parameters = 1)
        data class Failure(val msg: String, val statusCode: String, val defaultMsg: String) : PhoneCheckStatus()

        @StabilityInferred(parameters = 1)
        object AlreadyRegistered : PhoneCheckStatus()

        @StabilityInferred(parameters = 1)
        object WAFBlocked : PhoneCheckStatus()

        @StabilityInferred(parameters = 1)
        object RiskReject : PhoneCheckStatus()
    }
}

/**
 * Builds a new list on each call and passes it to the callback at once, before returning. The last
 * argument of each entry is the same code string that isSelectMy and isSelectSg compare against.
 */
fun getDefaultCountryList(callback: (MutableList<BottomMenuBean>) -> Unit) {
    val countryList = mutableListOf<BottomMenuBean>()
    val beanMY = BottomMenuBean(
        "Malaysia +60",
        R.drawable.ic_flag_my,
        true,
        false,
        false,
        "60"
    )
    countryList.add(beanMY)
    val beanSG = BottomMenuBean(
        "Singapore +65",
        R.drawable.ic_flag_sg,
        true,
        false,
        false,
        "65"
    )
    countryList.add(beanSG)

    callback(countryList)
}
