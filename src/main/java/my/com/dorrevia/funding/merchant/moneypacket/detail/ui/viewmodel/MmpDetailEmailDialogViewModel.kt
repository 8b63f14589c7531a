/*
 * Sends a receipt email through the injected repository and publishes the progress and result as
 * MmpDetailEmailResult values on a LiveData. sendReceiptEmail builds a request from the dialog
 * data and the entered email. It then emits ShowLoading, followed by either EmailSentSuccess or
 * EmailSendFail. clear sets the value back to null, which observers receive like any other value.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.IMmpDetailRepo
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpEmailDialogFragmentData

@HiltViewModel
class MmpDetailEmailDialogViewModel @Inject constructor(private val repository: IMmpDetailRepo) : ViewModel() {

    /**
     * Null until the first send, and again after clear.
     */
    private val _emailStateLiveData: MutableLiveData<MmpDetailEmailResult?> = MutableLiveData()
    val emailStateLiveData: LiveData<MmpDetailEmailResult?> = _emailStateLiveData

    fun clear(){
        _emailStateLiveData.value = null
    }

    fun sendReceiptEmail(
        email: String?,
        detailInfo: MmpEmailDialogFragmentData
    ) {
        viewModelScope.launch {
            // Loading is posted inside the coroutine, on the main dispatcher, before the request
            // starts, so observers see it before any result.
            _emailStateLiveData.value = MmpDetailEmailResult.ShowLoading
            val requestData = MmpDetailReceiptRequest(
                merchantId = detailInfo.merchantId,
                userId = detailInfo.userId,
                merchantMoneyPacketId = detailInfo.merchantMoneyPacketId,
                merchantEmail = email,
                sendEmailFlag = true
            )
            try {
                val result = repository.sendMmpReceiptEmail(requestData)
                // A null flag counts as failure, the same as false.
                if (result.sendEmailSuccess == true){
                    _emailStateLiveData.value = MmpDetailEmailResult.EmailSentSuccess
                } else {
                    // This path has no server code, so the fixed text "fail" is used as the error
                    // code.
                    _emailStateLiveData.value = MmpDetailEmailResult.EmailSendFail("fail")
                }
            }catch (e: RpcApiException){
                // Only RpcApiException is caught here, and its status becomes the error code.
                _emailStateLiveData.value = MmpDetailEmailResult.EmailSendFail(e.status)
            }
        }
    }
}
