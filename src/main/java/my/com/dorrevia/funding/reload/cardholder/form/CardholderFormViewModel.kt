/*
 * Backs the cardholder form screen. It reads the launch Request from SavedStateHandle under the
 * contract's input key and exposes its flags. Date-of-birth formatting and parsing go to a
 * DobFormatUseCase. A not-my-card ownership request is submitted through the base class's
 * repository. Progress is published on the inherited _setCardOwnershipEvent: Loading first, then
 * Success, or the base errorHandling on RpcApiException.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract.Companion.INPUT_CARDHOLDER_FORM_REQUEST
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardOwnershipSetRequest

@HiltViewModel
class CardholderFormViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: ITopUpRepository,
) :
    BaseCardOwnershipSettingViewModel(repository) {

    /**
     * This one instance serves display formatting, parsing and the conversion for the request.
     */
    private val dobFormatUseCase: DobFormatUseCase = DobFormatUseCase()

    /**
     * This is read once at construction. The !! makes a Request under
     * INPUT_CARDHOLDER_FORM_REQUEST a precondition for creating this view model.
     */
    private val launchedData: CardholderFormActivityContract.Request =
        savedStateHandle.get<CardholderFormActivityContract.Request>(INPUT_CARDHOLDER_FORM_REQUEST)!!

    fun formatDobDisplay(localDate: LocalDate) = dobFormatUseCase.formatDobDisplay(localDate)

    val closeWhenHitError get() = launchedData.closeFormWhenHitError

    val needToSetCardOwnership get() = launchedData.needToSetCardOwnership

    fun parseDob(dob: String) = dobFormatUseCase.parseDob(dob)

    internal fun setCardOwnershipForOtherCard(formData: CardholderInputForm.FormData) {
        // Loading is set synchronously, before the coroutine starts.
        _setCardOwnershipEvent.value = CommonEvent.Loading()
        // The conversion runs outside the try, on the caller's thread.
        val requestDob = dobFormatUseCase.displayToRequest(formData.dateOfBirth)
        viewModelScope.launch {
            try {
                val request =
                    CardOwnershipSetRequest.NotMyCardRequest(
                        channelIndex = launchedData.channelIndex.toValidString(),
                        name = formData.fullName,
                        dob = requestDob,
                        address1 = formData.addressLine1,
                        address2 = formData.addressLine2,
                        city = formData.city,
                        countryCode = formData.countryCode
                    )
                repository.setCardOwnership(request)
                // Success is set only when setCardOwnership returns without throwing.
                _setCardOwnershipEvent.value = CommonEvent.Success(Unit)
            } catch (e: RpcApiException) {
                // Only RpcApiException is routed to errorHandling.
                errorHandling(e)
            }
        }
    }
}
