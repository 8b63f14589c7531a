/*
 * Turns a card-unbind request into UI events for the fragment. deleteCard publishes Loading at
 * once, then runs the delete use case in viewModelScope. It then publishes one outcome: Success,
 * or an event picked from the failure's state. The fragment observes deleteCardEvent. Because
 * LiveData keeps its last value, an observer that subscribes again receives the latest event once
 * more.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase.DeleteCardFailedException
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase.DeleteCardFailedState.ABL_DELETE_FAILED
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase.DeleteCardFailedState.APLUS_DELETE_FAILED
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase.DeleteCardFailedState.REMOVE_AUTO_RELOAD_FAILED
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase.DeleteCardFailedState.RISK_REJECT
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel.DeleteCardEvent.DeleteFailedDialog
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel.DeleteCardEvent.Loading
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel.DeleteCardEvent.RiskReject
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel.DeleteCardEvent.Success
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel.DeleteCardEvent.Toast

@HiltViewModel
class ReloadBoundCardFragmentViewModel @Inject constructor(
    private val deleteCardUseCase: DeleteCardUseCase
) : ViewModel() {

    /**
     * The only mutable holder; it is exposed read-only through deleteCardEvent, so only this class
     * can post events.
     */
    private val _deleteCardEvent = MutableLiveData<DeleteCardEvent>()
    val deleteCardEvent: LiveData<DeleteCardEvent>
        get() = _deleteCardEvent

    /**
     * Each call launches its own coroutine, and nothing here cancels or waits for an earlier one.
     */
    fun deleteCard(channel: FundChannels) {
        // This is set on the calling thread before the launch, so observers see Loading before any
        // result; setValue must run on the main thread.
        _deleteCardEvent.value = Loading
        viewModelScope.launch {
            // The try expression's value is what gets assigned, so each handled path ends in
            // exactly one event. Exceptions other than DeleteCardFailedException are not caught
            // here.
            _deleteCardEvent.value = try {
                deleteCardUseCase.invoke(channel)
                Success
            } catch (e: DeleteCardFailedException) {
                // The when is an expression over all four states, so adding a state to the enum
                // breaks compilation until it is handled here.
                when (e.state) {
                    ABL_DELETE_FAILED, REMOVE_AUTO_RELOAD_FAILED -> {
                        // e.message is nullable, so it goes through toValidString before it
                        // becomes the Toast text.
                        Toast(e.message.toValidString())
                    }

                    // No message is carried; the dialog that guides the user to keep deleting is
                    // left to the observer.
                    APLUS_DELETE_FAILED -> DeleteFailedDialog
                    RISK_REJECT -> RiskReject
                }
            }
        }
    }

    /** 解绑事件 */
    sealed interface DeleteCardEvent {
        /** 解绑中* */
        object Loading : DeleteCardEvent

        /** 直接展示 toast* */
        class Toast(val msg: String) : DeleteCardEvent

        /** 类似删除失败，需要展示 dialog 引导继续删除 */
        object DeleteFailedDialog : DeleteCardEvent

        /** 风控拦截*/
        object RiskReject : DeleteCardEvent

        /** 解绑成功* */
        object Success : DeleteCardEvent
    }
}
