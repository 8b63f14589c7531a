/*
 * Binds a wear device in three stages: an init call returns a Bluetooth command, a connect flow
 * runs the Bluetooth bind with it, and a verify call reports the outcome, with each stage's events
 * emitted on a shared flow for the UI. bindStatus records the last stage reached, so retry()
 * resumes from there and close() can decide whether to report a failed bind. The blocking flag
 * stops events from being emitted and stops bind() from starting Bluetooth on its own, while
 * status updates continue. setInfo must run before bind() or any verify, because init dereferences
 * info with !! and the verify steps read the lateinit request.
 */
package my.com.dorrevia.payment.wear.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider
import my.com.dorrevia.payment.wear.bluetooth.IPaymentBluetoothCommand
import my.com.dorrevia.payment.wear.bluetooth.PaymentBluetoothResult
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearBluetoothConnectFlow
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo
import my.com.dorrevia.payment.wear.common.PaymentWearBindEvent
import my.com.dorrevia.payment.wear.rpc.IPaymentWearRepository
import my.com.dorrevia.payment.wear.rpc.PaymentWearInitRequest
import my.com.dorrevia.payment.wear.rpc.PaymentWearRepositoryImpl
import my.com.dorrevia.payment.wear.rpc.PaymentWearVerifyRequest
import my.com.dorrevia.payment.wear.tracker.PaymentWearBluetoothTracker

/**
 * Wear 设备绑定 ViewModel
 */
@HiltViewModel
class PaymentWearBindingViewModel(
    private val repository: IPaymentWearRepository,
    private val flow: MutableSharedFlow<PaymentWearBindEvent>
) : ViewModel() {

    /**
     * The default shared flow has no replay, so events emitted while nothing collects are dropped.
     */
    @Inject
    constructor() : this(PaymentWearRepositoryImpl(), MutableSharedFlow())

    private var info: PaymentWearDeviceInfo? = null
    lateinit var request: PaymentWearVerifyRequest
        private set

    @VisibleForTesting
    var connectFlow: PaymentWearBluetoothConnectFlow? = null

    /**
     * While true, results still update bindStatus but emit nothing, and markBlocking(false)
     * resumes the flow through retry().
     */
    var blocking = false
    @VisibleForTesting
    var bindStatus: PaymentWearBindEvent = PaymentWearBindEvent.START_INIT

    fun getFlow(): Flow<PaymentWearBindEvent> = flow

    /**
     * When init fails, callInit returns null and the coroutine ends with bindStatus at INIT_FAIL.
     * The connect flow is created even while blocking, so a later retry from INIT_SUCCESS can
     * start it.
     */
    fun bind() {
        viewModelScope.launch {
            bindStatus = PaymentWearBindEvent.INITING
            val command = callInit() ?: return@launch
            flow.emit(PaymentWearBindEvent.INIT_SUCCESS)
            bindStatus = PaymentWearBindEvent.INIT_SUCCESS

            connectFlow = createExecutor(command)
            if (!blocking) {
                startBluetoothBindFlow()
            }
        }
    }

    fun setInfo(info: PaymentWearDeviceBindingInfo) {
        this.info = info.info
        request = info.createVerifyRequest()
    }

    /**
     * With a null connectFlow nothing starts, yet bindStatus still becomes BINDING.
     */
    private fun startBluetoothBindFlow(bindAgain: Boolean = false) {
        bindStatus = PaymentWearBindEvent.BINDING
        if (bindAgain) {
            connectFlow?.bindAgain()
        } else {
            connectFlow?.startBind()
        }
    }

    @VisibleForTesting
    fun createExecutor(command: IPaymentBluetoothCommand): PaymentWearBluetoothConnectFlow {
        return PaymentWearBluetoothConnectFlow(
            command,
            viewModelScope,
            PaymentWearBluetoothTracker(),
            ::onBindWearResult
        )
    }

    /**
     * In-flight states such as INITING, BINDING and VERIFICATING fall to the else branch, so a
     * retry during a running step does nothing. For example, after BIND_FAIL it calls bindAgain
     * rather than startBind.
     */
    fun retry() {
        LogUtils.d("onRetry status=$bindStatus")
        viewModelScope.launch {
            when (bindStatus) {
                PaymentWearBindEvent.START_INIT,
                PaymentWearBindEvent.INIT_FAIL -> {
                    bind()
                }
                PaymentWearBindEvent.INIT_SUCCESS -> {
                    startBluetoothBindFlow()
                }
                PaymentWearBindEvent.BIND_FAIL -> {
                    startBluetoothBindFlow(true)
                }
                PaymentWearBindEvent.BIND_SUCCESS,
                PaymentWearBindEvent.VERIFY_FAIL -> {
                    suspendVerify(true)
                }
                else -> {}
            }
        }
    }

    /**
     * blocking is set first so that later bind results emit nothing. From INIT_SUCCESS onward,
     * closing sends a verify with bindSuccess false.
     */
    fun close() {
        blocking = true
        connectFlow?.closeBind()
        when (bindStatus) {
            PaymentWearBindEvent.START_INIT,
            PaymentWearBindEvent.INITING,
            PaymentWearBindEvent.INIT_FAIL -> {
            }
            else -> postVerify()
        }
    }

    /**
     * Status is set before the blocking check so a later retry resumes correctly: a success seen
     * while blocked leaves BIND_SUCCESS, and retry then runs suspendVerify(true).
     */
    private fun onBindWearResult(result: PaymentBluetoothResult) {
        val isSuccess = result.success
        LogUtils.d("onBindWearResult status=$bindStatus,success=$isSuccess")
        viewModelScope.launch {
            if (isSuccess) {
                bindStatus = PaymentWearBindEvent.BIND_SUCCESS
                if (blocking) return@launch
                flow.emit(PaymentWearBindEvent.BIND_SUCCESS)
                suspendVerify(true)
            } else {
                bindStatus = PaymentWearBindEvent.BIND_FAIL
                if (blocking) return@launch
                flow.emit(PaymentWearBindEvent.BIND_FAIL)
            }
        }
    }

    /**
     * Any exception, including the null-pointer error when setInfo was never called, becomes
     * INIT_FAIL.
     */
    private suspend fun callInit(): IPaymentBluetoothCommand? {
        try {
            val bindRequest = PaymentWearInitRequest().apply {
                init(this@PaymentWearBindingViewModel.info!!)
            }
            val result = repository.init(bindRequest)
            return result.createCommand()
        } catch (e: Exception) {
            bindStatus = PaymentWearBindEvent.INIT_FAIL
            val event = handleException(e, bindStatus)
            return if (blocking) null else {
                flow.emit(event)
                null
            }
        }
    }

    /**
     * Runs on the thread pool rather than viewModelScope, so it is not tied to the ViewModel's
     * coroutine lifetime; failures are only logged.
     */
    private fun postVerify() {
        ThreadPoolProvider.getInstance().execute {
            try {
                request.bindSuccess = false
                repository.verify(request)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    @VisibleForTesting
    suspend fun suspendVerify(success: Boolean) {
        bindStatus = PaymentWearBindEvent.VERIFICATING
        try {
            request.bindSuccess = success
            repository.susVerify(request)
            flow.emit(PaymentWearBindEvent.VERIFY_SUCCESS)
        } catch (e: RpcApiException) {
            val targetEvent = handleException(e, PaymentWearBindEvent.VERIFY_FAIL)
            flow.emit(targetEvent)
        }
    }

    @VisibleForTesting
    fun handleException(
        exception: Exception,
        defaultEvent: PaymentWearBindEvent
    ): PaymentWearBindEvent {
        // bindStatus always becomes defaultEvent, even when a special event is returned. Non-RPC
        // exceptions get "-6000", which matches no branch, so they yield defaultEvent. An
        // RpcApiException with status "1002" returns FAIL_LIMIT.
        bindStatus = defaultEvent
        val code = if (exception is RpcApiException) {
            exception.status
        } else {
            "-6000"
        }
        return when (code) {
            "-7000" -> PaymentWearBindEvent.WEAK_CONNECTION
            "1002" -> PaymentWearBindEvent.FAIL_LIMIT
            else -> defaultEvent
        }
    }

    fun markBlocking(block: Boolean) {
        blocking = block
        if (!blocking) {
            retry()
        }
    }
}
