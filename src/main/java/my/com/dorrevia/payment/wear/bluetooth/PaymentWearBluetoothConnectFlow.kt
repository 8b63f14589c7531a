/*
 * Drives one bind attempt with a wearable over GATT. startBind resets state, launches a
 * once-per-second timeout watcher and connects to the cached device through a fresh executor that
 * writes the command packets. The executor reports progress to onStatChange, which records the
 * state, schedules the next packet after each write or notify success, and ends the attempt on
 * failure or response success. Failure, timeout and success all pass through closeBind, which sets
 * cancel to stop the watcher and closes the executor.
 */
package my.com.dorrevia.payment.wear.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isBluetoothAutoModeContingency
import my.com.dorrevia.common.internal.isAtLeastAndroid5
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.payment.wear.common.PaymentWearConnectionState
import my.com.dorrevia.payment.wear.common.PaymentWearConnectionState.*
import my.com.dorrevia.payment.wear.tracker.PaymentWearBluetoothTracker

/**
 * 蓝牙连接flow.
 */
class PaymentWearBluetoothConnectFlow(
    private val command: IPaymentBluetoothCommand,
    private val scope: CoroutineScope,
    private val tracker: PaymentWearBluetoothTracker,
    val listener: (PaymentBluetoothResult) -> Unit
) {

    /**
     * Stops the watcher loop. Set by closeBind and by the missing-device path, and cleared by
     * resetStatus.
     */
    var cancel: Boolean = false
    private val beginStat: String = "Befor GATT connect"
    /**
     * Name of the last in-progress state; reported on timeout.
     */
    var bluetoothState = beginStat
    /**
     * Time of the last progress; checkTimeOut measures the 10-second window from here.
     */
    var markTime: Long = 0

    @VisibleForTesting
    var executor: PaymentWearBluetoothExecutor? = null

    private fun createExecutor(): PaymentWearBluetoothExecutor {
        // Rewinds the command so a retry sends from packet 0.
        command.reset()
        return PaymentWearBluetoothExecutor(command) { state, msg ->
            onStatChange(state, msg)
        }
    }

    private fun onBluetoothFail(state: String, msg: String, returnMsg: String = "") {
        closeBind()
        tracker.onBlueToothFail(state, msg)
        listener(PaymentBluetoothResult(false, returnMsg))
    }

    private fun onTimeOut() {
        closeBind()
        tracker.onBlueToothTimeOut(bluetoothState)
        // A timeout while in WAIT_RESPOSE is reported to the listener as success; any other state
        // reports failure.
        val isWaitPing = bluetoothState == "WAIT_RESPOSE"
        listener(PaymentBluetoothResult(isWaitPing))
    }

    private fun resetStatus() {
        cancel = false
        resetTimeMark()
        bluetoothState = beginStat
    }

    private fun resetTimeMark() {
        markTime = System.currentTimeMillis()
    }

    fun bindAgain() {
        scope.launch {
            // Retries after 5 seconds from a clean state.
            delay(5000L)
            startBind()
        }
    }

    /**
     * 连接蓝牙.
     */
    @SuppressLint("MissingPermission")
    @VisibleForTesting
    fun bindWear() {
        LogUtils.d("start connect gatt")
        val device = command.findDevice()
        if (device == null) {
            // No executor exists yet, so only the watcher started by startBind needs stopping.
            cancel = true
            tracker.onBlueToothFail("CONNECT_FAIL", "Can't found device")
            listener(PaymentBluetoothResult(false))
            return
        }
        executor = createExecutor()
        if (isAtLeastAndroid5()) {
            // Forces LE transport when the contingency flag is on, otherwise lets the system
            // choose.
            val transport =
                if (isBluetoothAutoModeContingency) BluetoothDevice.TRANSPORT_LE else BluetoothDevice.TRANSPORT_AUTO
            device.connectGatt(
                ClientHelper.client.context,
                false,
                executor,
                transport
            )
        } else {
            device.connectGatt(ClientHelper.client.context, false, executor)
        }
    }

    @VisibleForTesting
    fun checkTimeOut() {
        // With markTime at 1,000 ms, a check at 11,500 ms gives 10,500, which is over the limit.
        if (System.currentTimeMillis() - markTime > 10000L) {
            // While in ENABLE_NOTIFY the flow forces a write instead of failing. markTime is not
            // refreshed here, so this repeats on each later tick until onStatChange resets it.
            if (bluetoothState == "ENABLE_NOTIFY") {
                executor?.let {
                    it.enableBlockWriteCallback()
                    it.writeCommand()
                }
            } else {
                cancel = true
                onTimeOut()
            }
        }
    }

    fun closeBind() {
        // Set first so the watcher stops even when no executor exists.
        cancel = true
        executor?.apply {
            close()
            executor = null
        }
    }

    @VisibleForTesting
    fun delayWriteCommand() {
        scope.launch {
            delay(500L)
            // The executor is read after the pause, so a flow closed meanwhile writes nothing.
            executor?.writeCommand()
        }
    }

    @VisibleForTesting
    fun onStatChange(state: PaymentWearConnectionState, msg: String?) {
        LogUtils.d(state.toString())
        // Every state change, including failures, restarts the timeout window.
        resetTimeMark()
        when (state) {
            INIT_FAIL,
            CONNECT_FAIL,
            FOUND_SERVICE_FAIL,
            ENABLE_NOTIFY_FAIL,
            WRITE_FAIL -> {
                onBluetoothFail(state.name, toValidString(msg))
            }
            RESPONSE_FAIL -> {
                val validMsg = toValidString(msg)
                // Only RESPONSE_FAIL passes its message on to the listener.
                onBluetoothFail(state.name, validMsg, validMsg)
            }
            DISCOVER_SERVICE,
            ENABLE_NOTIFY,
            WRITE_COMMAND,
            WAIT_RESPOSE -> {
                bluetoothState = state.name
            }
            ENABLE_NOTIFY_SUCCESS,
            WRITE_SUCCESS -> {
                bluetoothState = state.name
                // Each success triggers the next packet write, so packets go out one per reported
                // success, 500 ms apart.
                delayWriteCommand()
            }
            RESPONSE_SUCCESS -> {
                closeBind()
                listener(PaymentBluetoothResult(true))
            }
        }
    }

    fun startBind() {
        // cancel must be cleared before the watcher starts, or its loop would exit at once.
        resetStatus()
        startTimer()
        bindWear()
    }

    @VisibleForTesting
    fun startTimer() {
        scope.launch {
            // Runs until cancel is set by closeBind, a timeout or a missing device.
            while (!cancel) {
                delay(1000L)
                checkTimeOut()
            }
        }
    }

}
