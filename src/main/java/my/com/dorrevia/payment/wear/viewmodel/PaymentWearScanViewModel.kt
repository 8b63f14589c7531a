/*
 * Runs the wearable pairing flow that starts from a scanned QR string. handleQrResult checks the
 * string and caches the device info, and only a supported result goes on to checkDeviceBonded.
 * That clears the repository's device cache, scans over Bluetooth and calls checkOpen only when
 * the device is paired. On success checkOpen navigates to auth and posts Success to the LiveData
 * that callers watch through observeResult. Failures show an error fragment with this view model
 * as its observer, and onChanged turns the chosen action into a Failure, so one stream carries
 * both outcomes.
 */
package my.com.dorrevia.payment.wear.viewmodel

import android.annotation.SuppressLint
import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.payment.api.IPaymentWearScanExecutor
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearScanner
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearVerifyInfo
import my.com.dorrevia.payment.wear.common.BluetoothDeviceState
import my.com.dorrevia.payment.wear.common.PaymentWearErrorAction
import my.com.dorrevia.payment.wear.common.PaymentWearErrorEvent
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.common.WearVersionState
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment
import my.com.dorrevia.payment.wear.rpc.IPaymentWearRepository
import my.com.dorrevia.payment.wear.rpc.PaymentWearRepositoryImpl
import my.com.dorrevia.payment.wear.tracker.PaymentWearBluetoothTracker

/**
 * Every collaborator has a default, so callers may pass only the ones they want to replace.
 */
@StabilityInferred(parameters = 0)
class PaymentWearScanViewModel(
    private val data: MutableLiveData<CommonState<String>> = MutableLiveData(),
    private val repository: IPaymentWearRepository = PaymentWearRepositoryImpl(),
    private val navigator: PaymentWearNavigator = PaymentWearNavigator(),
    private val scanner: PaymentWearScanner = PaymentWearScanner(),
    private val tracker: PaymentWearBluetoothTracker = PaymentWearBluetoothTracker()
) : ViewModel(), IPaymentWearScanExecutor, Observer<PaymentWearErrorAction> {

    /**
     * Set by checkDevice on every QR result, even an invalid one, and read later by
     * checkDeviceBonded.
     */
    @VisibleForTesting
    var wearDeviceInfo: PaymentWearDeviceInfo? = null

    /**
     * A fresh device info is cached before validation, so the cache always holds the latest
     * scanned QR.
     */
    private fun checkDevice(qr: String): WearVersionState {
        val deviceInfo = PaymentWearDeviceInfo().also {
            //assign a cache
            wearDeviceInfo = it
        }
        return deviceInfo.checkParamValid(qr)
    }

    private fun handleError(act: AppCompatActivity, status: String) {
        // Only these listed statuses get a specific error event; any other status falls to the
        // generic error.
        val errorEvent = when (status) {
            "AE15115999000951" -> PaymentWearErrorEvent.ACCOUNT_BIND_OTHER
            "AE15115999000953" -> PaymentWearErrorEvent.RISK_ACCOUNT_LOCK
            "1002" -> PaymentWearErrorEvent.LIMIT
            "-7000" -> PaymentWearErrorEvent.WEAK_CONNECTION
            else -> {
                PaymentWearErrorEvent.GENERIC
            }
        }
        showError(act, errorEvent)
    }

    private suspend fun scanDevice(
        wearDevice: PaymentWearDeviceInfo,
        act: AppCompatActivity
    ) {
        val deviceState = scanner.scan(wearDevice)
        // Any state other than DEVICE_PAIRED is reported to the tracker and ends the flow with the
        // not-paired error, and checkOpen is skipped.
        if (BluetoothDeviceState.DEVICE_PAIRED != deviceState) {
            tracker.onScanIssue(wearDevice, deviceState)
            showPairedError(act)
            return
        }
        checkOpen(act, wearDevice)
    }

    private fun showError(act: AppCompatActivity, errorEvent: PaymentWearErrorEvent) {
        showPaymentWearErrorFragment(act, errorEvent, this)
    }

    private fun showPairedError(act: AppCompatActivity) {
        showError(act, PaymentWearErrorEvent.NOT_PAIRED)
    }

    @SuppressLint("MissingPermission")
    @VisibleForTesting
    fun checkDeviceBonded(act: AppCompatActivity) {
        // viewModelScope runs on the main dispatcher and cancels the scan and checkOpen when the
        // view model is cleared.
        viewModelScope.launch {
            //确保该方法执行的时候，wearDeviceInfo一定不为null
            val wearDevice = wearDeviceInfo!!
            repository.clearDeviceCache()
            scanDevice(wearDevice, act)
        }
    }

    /**
     * Only RpcApiException is caught here; any other exception from the repository or navigator
     * escapes to the caller's coroutine.
     */
    suspend fun checkOpen(
        act: AppCompatActivity,
        wearDevice: PaymentWearDeviceInfo
    ) {
        try {
            val checkOpenResult = repository.checkOpen(wearDevice)
            val verifyInfo = PaymentWearVerifyInfo(
                wearDevice,
                checkOpenResult.queryVerifyId(),
                checkOpenResult.queryBizNo()
            )
            navigator.navigateToAuth(act, verifyInfo)
            // Setting value directly needs the main thread, which viewModelScope provides when it
            // is the caller.
            data.value = CommonState.Success("")
        } catch (e: RpcApiException) {
            // The device cache is cleared again after a failure, so the next attempt starts
            // without stale state.
            repository.clearDeviceCache()
            // "-5000" and "1003" are handled silently without an error screen
            if ("-5000" != e.status &&
                "1003" != e.status
            ) {
                handleError(act, e.status)
            }
        }
    }

    override fun handleQrResult(string: String, act: AppCompatActivity) {
        // The when covers every WearVersionState, and each state other than SUPPORT ends at an
        // error screen.
        when (checkDevice(string)) {
            WearVersionState.SUPPORT -> checkDeviceBonded(act)
            WearVersionState.INVALID -> {
                tracker.onScanInvalidQr()
                showError(act, PaymentWearErrorEvent.INVALID_QR)
            }
            WearVersionState.OUT_OF_SUPPORT -> showError(act, PaymentWearErrorEvent.OUT_OF_SUPPORT_QR)
            WearVersionState.NOT_SUPPORT -> showError(act, PaymentWearErrorEvent.NOT_SUPPORT_QR)
        }
    }

    override fun navigateToBluetoothSetting(act: AppCompatActivity) {
        navigator.navigateToBluetoothSetting(act)
    }

    override fun observeResult(owner: LifecycleOwner, observer: Observer<CommonState<String>>) {
        data.observe(owner, observer)
    }

    override fun update(activity: Activity) {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/appmarket")
    }

    /**
     * Called with the action the user picks on the error fragment, and any action beyond the three
     * listed is treated as close.
     */
    override fun onChanged(value: PaymentWearErrorAction) {
        val action = when (value) {
            PaymentWearErrorAction.RETRY -> "scan_action_retry"
            PaymentWearErrorAction.GO_SETTING -> "scan_action_go_setting"
            PaymentWearErrorAction.UPDATE -> "scan_action_update"
            else -> "scan_action_close"
        }
        // Observers tell the action apart by the exception message, and postValue allows this to
        // run off the main thread.
        data.postValue(CommonState.Failure(Exception(action)))
    }
}
