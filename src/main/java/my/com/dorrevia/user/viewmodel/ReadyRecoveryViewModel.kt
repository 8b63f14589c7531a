/*
 * Drives the final account-recovery step. It reads the verification result and intent purpose from
 * the saved state and builds an eKYC or non-eKYC recovery request. It runs that request through
 * the repository and publishes Loading, Success or Failure to recoveryState. The UI calls
 * recoverNow and can then use isRecoverBizFailure to split a Failure into business rejections and
 * other errors.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isRiskReject
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.model.fvaa.IAccountRecoveryRepo
import my.com.dorrevia.user.rpc.AccountRecoveryRequest
import my.com.dorrevia.user.rpc.AccountRecoveryRequestForEkyc
import my.com.dorrevia.user.rpc.AccountRecoveryRequestForNonEkyc

@HiltViewModel
class ReadyRecoveryViewModel @Inject constructor(
    private val repo: IAccountRecoveryRepo,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _recoveryState = MutableLiveData<CommonState<MpResult>>()
    val recoveryState: LiveData<CommonState<MpResult>> = _recoveryState

    // Reuses the saved id so a recreated ViewModel keeps the same amendment id
    private val amendmentId: String by lazy {
        // The lazy block runs on first use in recoverNow, after verifyResult is set; an eager
        // initializer here would read verifyResult before its line has run. With accountId "A1"
        // the id becomes "A1-" followed by a random UUID.
        val saveId = savedStateHandle.get<String>(KEY_AMENDMENT_ID)
        saveId ?: (verifyResult.accountId + "-${UUID.randomUUID()}").also {
            savedStateHandle[KEY_AMENDMENT_ID] = it
        }
    }

    /**
     * Null when the tourist flag is off at construction; both request kinds carry it unchanged.
     */
    private val accessCode: String? = if (InternationalTouristConfig.internationalTourist2Enable) {
        "ACC_RECOVERY"
    } else null

    /**
     * Both this key and INTENT_PURPOSE must be in the saved state; a missing one throws on !! and
     * the ViewModel fails to construct.
     */
    private val verifyResult: RecoverVerifyResult = savedStateHandle["EXTRA_VERIFY_RESULT"]!!

    private val intentPurpose: String = savedStateHandle["INTENT_PURPOSE"]!!

    val idType: String = verifyResult.idType
    val mobileNo: String = verifyResult.phoneNo
    val mobileCountryCode: String = verifyResult.phoneCountryCode
    val oldMobileNo: String = verifyResult.oldMobileNumber

    /**
     * A risk reject counts first, whatever the throwable is; otherwise only an OpMpException with
     * status AA06 or 18 counts, so network and other errors return false.
     */
    fun isRecoverBizFailure(failure: CommonState.Failure): Boolean {
        val e = failure.throwable
        if (failure.isRiskReject()) return true
        if (e is OpMpException) {
            return e.status == CODE_RECOVER_FAILED || e.status == CODE_CUSTOMER_ALREADY_EXIST
        }
        return false
    }

    fun recoverNow(metaInfo: String) {
        // Any purpose other than this exact string takes the eKYC branch. metaInfo only reaches
        // the eKYC request, while email and MFA token only reach the non-eKYC one.
        val request: AccountRecoveryRequest = if (intentPurpose == "INTENT_PURPOSE_NON_EKYC_ACCOUNT_RECOVERY") {
            AccountRecoveryRequestForNonEkyc(
                verifyResult.accountId,
                verifyResult.phoneNo,
                verifyResult.phoneCountryCode,
                verifyResult.idType,
                verifyResult.idNo,
                amendmentId,
                verifyResult.fullEmail,
                verifyResult.mfaTokenId,
                accessCode
            )
        } else {
            AccountRecoveryRequestForEkyc(
                verifyResult.accountId,
                verifyResult.phoneNo,
                verifyResult.phoneCountryCode,
                verifyResult.idType,
                verifyResult.idNo,
                amendmentId,
                verifyResult.verifiedId,
                metaInfo,
                accessCode
            )
        }

        // onStart posts Loading before the repository flow starts. catch turns upstream errors
        // into Failure, and each emitted result replaces the state with Success.
        viewModelScope.launch {
            repo.accountRecovery(request)
                .onStart { _recoveryState.value = CommonState.Loading }
                .catch { e -> _recoveryState.value = CommonState.Failure(e) }
                .collectLatest { result ->
                    _recoveryState.value = CommonState.Success(result)
                }
        }
    }

    companion object {
        private const val KEY_AMENDMENT_ID = "KEY_AMENDMENT_ID"
        private const val CODE_RECOVER_FAILED = "AA06"
        private const val CODE_CUSTOMER_ALREADY_EXIST = "18"
    }
}
