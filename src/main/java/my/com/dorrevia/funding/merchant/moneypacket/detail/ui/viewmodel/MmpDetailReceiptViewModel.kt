/*
 * Loads a merchant money packet's receipt and exposes it to the UI as LiveData state. The caller
 * first stores three identifiers through setIntentData and then calls queryMmpReceiptDetail. That
 * method posts Loading, builds a request from the identifiers and asks the injected repository for
 * the receipt. On success, compileReceipt turns the result into an ordered list of label/value
 * rows, with nulls replaced by empty strings, and wraps it in Success. An RpcApiException becomes
 * Fail carrying the exception status.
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
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpCommonI18n
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.IMmpDetailRepo
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptResult

@HiltViewModel
class MmpDetailReceiptViewModel @Inject constructor(private val repository: IMmpDetailRepo) :
    ViewModel() {
    /**
     * Supplies the localized row labels and the amount and classification formatting used by
     * compileReceipt.
     */
    private val i18n = MmpDetailI18n()
    /**
     * These identifiers start empty and are read only when queryMmpReceiptDetail builds its
     * request, so they must be set beforehand.
     */
    var merchantId = ""
    var userId = ""
    var merchantMoneyPacketId = ""

    /**
     * Only this class writes the state, while observers get the read-only view below.
     */
    private val _mutableMmpDetailReceiptResult = MutableLiveData<MmpDetailReceiptState>()
    val mmpDetailReceiptResultLiveData: LiveData<MmpDetailReceiptState> =
        _mutableMmpDetailReceiptResult

    /**
     * Builds fourteen rows in fixed display order, each pairing a localized label with a value
     * read from merchantMoneyPacket. When that object is null, most values become null.
     */
    private fun compileReceipt(result: MmpDetailReceiptResult): ArrayList<Pair<String, String?>> {
        val compiledReceiptData: ArrayList<Pair<String, String?>> = arrayListOf()
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptMerchantName,
                result.merchantMoneyPacket?.merchantName
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptOutletName,
                result.merchantMoneyPacket?.outletName
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptPacketStatus,
                MmpCommonI18n.getMerchantPacketStatus(result.merchantMoneyPacket?.merchantMoneyPacketStatus)
            )
        )
        // Each amount row passes a possibly null cent value through getMmpDetailAmount for display
        // formatting.
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptAmount,
                i18n.getMmpDetailAmount(result.merchantMoneyPacket?.totalAmount?.cent)
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptServiceFee,
                i18n.getMmpDetailAmount(result.merchantMoneyPacket?.fee?.cent)
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptClaimedAmount,
                i18n.getMmpDetailAmount(result.merchantMoneyPacket?.claimedAmount?.cent)
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptPacketQuantity,
                result.merchantMoneyPacket?.totalQuantity
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptPacketTotalClaimed,
                result.merchantMoneyPacket?.claimedQuantity
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptROI,
                i18n.getMmpDetailAmount(result.merchantMoneyPacket?.roi?.cent)

            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptCreationDate,
                formatDate(result.merchantMoneyPacket?.createTime)
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptEndDate,
                formatDate(result.merchantMoneyPacket?.expiryTime)
            )
        )
        // The value is built by string interpolation, so it is never null even when the packet is
        // missing.
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptCreatedBy,
                "${result.merchantMoneyPacket?.creator} (${i18n.getClassification(result.merchantMoneyPacket?.classification)})"
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptWalletRef,
                result.merchantMoneyPacket?.reference
            )
        )
        compiledReceiptData.add(
            Pair(
                i18n.mmpDetailReceiptTxnNo,
                result.merchantMoneyPacket?.transactionNo
            )
        )
        return compiledReceiptData
    }

    /**
     * Parses the text with an offset-bearing ISO-style pattern and re-renders it as day/month/year
     * with hours and minutes. A null input is handed to TimeUtils.format unchanged.
     */
    private fun formatDate(date: String?): String {
        return TimeUtils.format(
            date,
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            "dd/MM/yyyy HH:mm"
        )
    }

    /**
     * Running in viewModelScope ties the request to this ViewModel, so it is cancelled when the
     * ViewModel is cleared.
     */
    fun queryMmpReceiptDetail() {
        viewModelScope.launch {
            // Loading is posted before the request so the UI can show progress. Assigning value
            // directly works because viewModelScope runs on the main dispatcher.
            _mutableMmpDetailReceiptResult.value = MmpDetailReceiptState.Loading
            val request = MmpDetailReceiptRequest(
                merchantId,
                userId,
                merchantMoneyPacketId
            )
            try {
                val result = repository.getMmpDetailReceipt(request)
                // Maps each row into a new list with orEmpty, so the Success state never carries
                // null values.
                _mutableMmpDetailReceiptResult.value =
                    MmpDetailReceiptState.Success(compileReceipt(result).mapTo(arrayListOf()) { Pair(it.first, it.second.orEmpty()) })
            } catch (exception: RpcApiException) {
                // Only RpcApiException is caught here, and any other exception propagates out of
                // the coroutine. The flag is always passed as true.
                _mutableMmpDetailReceiptResult.value =
                    MmpDetailReceiptState.Fail(exception.status, true)
            }
        }
    }

    /**
     * Must run before queryMmpReceiptDetail, and the values are stored without any checks.
     */
    fun setIntentData(merchantId: String, userId: String, merchantMoneyPacketId: String) {
        this.merchantId = merchantId
        this.userId = userId
        this.merchantMoneyPacketId = merchantMoneyPacketId
    }
}
