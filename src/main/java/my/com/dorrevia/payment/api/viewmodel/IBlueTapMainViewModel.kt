/*
 * Declares an NFC payment contract: methods take a link token or an Activity, return nothing
 * except checkNfcSupport, and report outcomes through the observable properties below.
 */
package my.com.dorrevia.payment.api.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.payment.api.bean.NfcTokenDecodeResult
import my.com.dorrevia.payment.api.tpa.state.BlueTapError
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent

interface IBlueTapMainViewModel {
    fun handlerNfcLinkToken(nfcLink:String)
    fun startNfcScan(activity: Activity)
    fun stopNfcScan(activity: Activity)
    fun checkNfcSupport() : Boolean
    fun tryAgainHandlerNfcLinkToken()
    val errorState: LiveData<BizError<BlueTapError>>
    val onNfcTokenDecodeResult: LiveData<NfcTokenDecodeResult>
    /**
     * Typed as MutableLiveData, unlike the other two properties, so any holder of the interface
     * can also post events.
     */
    val paymentLiveData: MutableLiveData<DynamicViewEvent>
}
