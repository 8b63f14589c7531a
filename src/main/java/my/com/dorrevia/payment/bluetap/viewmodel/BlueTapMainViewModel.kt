/*
 * Handles the BlueTap NFC payment flow. It checks that NFC is present and switched on, then routes
 * tag intents back to the calling activity through foreground dispatch. It sends a scanned link
 * token to the repository for decoding and reports the outcome through LiveData. The link is
 * cached in nfcModel before each request. A successful decode or stopNfcScan clears the cache, and
 * tryAgainHandlerNfcLinkToken resends whatever is still cached. Callers are expected to check
 * support first, then start scanning, and to pair every startNfcScan with a stopNfcScan.
 */
package my.com.dorrevia.payment.bluetap.viewmodel

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.tech.IsoDep
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.nfcEnable
import my.com.dorrevia.common.internal.nfcSupported
import my.com.dorrevia.common.internal.queryNfcAdapter
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.nfc.NfcModel
import my.com.dorrevia.payment.api.bean.NfcTokenDecodeRequest
import my.com.dorrevia.payment.api.bean.NfcTokenDecodeResult
import my.com.dorrevia.payment.api.tpa.state.BlueTapError
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.viewmodel.IBlueTapMainViewModel
import my.com.dorrevia.payment.bluetap.data.BlueTapRepository

@HiltViewModel
class BlueTapMainViewModel @Inject constructor(
    private val repository: BlueTapRepository,
    private val loginStorage: ILoginStorage
) : ViewModel(), IBlueTapMainViewModel {

    /**
     * Holds the last link token sent for decoding, so a failed request can be retried without
     * scanning again.
     */
    private val nfcModel = NfcModel()
    /**
     * Backing field for errorState; every failure path in this class reports through it as a
     * BizError carrying a BlueTapError state.
     */
    private val _errorState = MutableLiveData<BizError<BlueTapError>>()
    override val errorState: LiveData<BizError<BlueTapError>> = _errorState
    /**
     * Unlike the other outputs, this field is exposed as mutable.
     */
    override val paymentLiveData = MutableLiveData<DynamicViewEvent>()
    private val _onNfcTokenDecodeResult = MutableLiveData<NfcTokenDecodeResult>()
    override val onNfcTokenDecodeResult: LiveData<NfcTokenDecodeResult> = _onNfcTokenDecodeResult

    /**
     * Support is checked before the enabled state, so a device without NFC reports NfcNotSupported
     * rather than NfcNotEnabled. postValue lets this run off the main thread, but observers see
     * the error later than the returned false.
     */
    override fun checkNfcSupport(): Boolean {
        // 检测NFC是否可用
        if (!nfcSupported()) {
            _errorState.postValue(
                BizError.createCustom(
                    throwable = Throwable("NFC not supported"),
                    errorState = BlueTapError.NfcNotSupported
                )
            )
            return false
        }
        //检测NFC是否打开
        if (!nfcEnable()) {
            _errorState.postValue(
                BizError.createCustom(
                    throwable = Throwable("NFC not enabled"),
                    errorState = BlueTapError.NfcNotEnabled
                )
            )
            return false
        }
        return true
    }

    override fun handlerNfcLinkToken(nfcLink: String) {
        // setValue must be called on the main thread, so this method must be called from there.
        paymentLiveData.value = DynamicViewEvent.ShowLoading
        nfcModel.saveCache(nfcLink)//nfcToek数据缓存下来，在try again的时候用
        // The cache is cleared only after a successful decode, so a failed call leaves the token
        // in place for a retry.
        viewModelScope.launch {
            try {
                val data = repository.getNfcTokenDecode(
                    NfcTokenDecodeRequest(loginStorage.getAccountId(), nfcLink, "BLUETAP")
                )
                _onNfcTokenDecodeResult.postValue(data)
                nfcModel.clearCache() //请求成功清除缓存
            } catch (error: RpcApiException) {
                // These three server error codes are reported as Expired. Any other
                // RpcApiException becomes a generic BizError, and other exception types are not
                // caught here.
                if (error.errorCode == "AE15115999000308" || error.errorCode == "AE15115999000351" || error.errorCode == "AE15115999000314") {
                    // Setting the value directly is allowed here because viewModelScope runs on
                    // the main dispatcher.
                    _errorState.value =
                        BizError.createCustom(error, errorState = BlueTapError.Expired)
                } else {
                    _errorState.value = BizError.create(error)
                }
            }
        }
    }

    override fun startNfcScan(activity: Activity) {
        //API31及以上版本(Android12)创建PendingIntent需要标志FLAG_IMMUTABLE或FLAG_MUTABLE,否则直接崩溃
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Foreground dispatch needs a mutable PendingIntent so the system can add the tag data
            // to the delivered intent.
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The intent targets the activity's own class with SINGLE_TOP. A scanned tag therefore
        // reaches the running instance through onNewIntent instead of opening a new one.
        val pendingIntent = PendingIntent.getActivity(
            activity,
            0,
            Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            flags
        )
        try {
            // If no adapter is available, nothing is registered and no error is reported.
            queryNfcAdapter()?.let {
                // Each inner array is a separate tech list, and a tag matches if it has every tech
                // in any one list. A tag offering any single one of these six techs is therefore
                // dispatched.
                it.enableForegroundDispatch(
                    activity, pendingIntent, null,
                    arrayOf(
                        arrayOf(Ndef::class.java.name),
                        arrayOf(NfcA::class.java.name),
                        arrayOf(NfcB::class.java.name),
                        arrayOf(NfcV::class.java.name),
                        arrayOf(NfcF::class.java.name),
                        arrayOf(IsoDep::class.java.name),
                    )
                )
            }
        } catch (exp: Exception) {
            // A registration failure is logged and surfaced as NfcNotSupported.
            LogUtils.e(exp, true)
            _errorState.value =
                BizError.createCustom(exp, errorState = BlueTapError.NfcNotSupported)
        }
    }

    override fun stopNfcScan(activity: Activity) {
        // Clearing the cache here means a retry after stopping does nothing.
        nfcModel.clearCache()
        queryNfcAdapter()?.disableForegroundDispatch(activity)
    }

    /**
     * Resends the cached token. If the cache is empty, for example after a successful decode or
     * after stopNfcScan, the call does nothing.
     */
    override fun tryAgainHandlerNfcLinkToken() {
        val nfcLinkCache = nfcModel.cache
        if (nfcLinkCache.isNotEmpty()) handlerNfcLinkToken(nfcLinkCache)
    }
}
