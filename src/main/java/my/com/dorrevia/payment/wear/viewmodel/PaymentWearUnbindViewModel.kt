/*
 * Drives unbinding of a paired wear payment device: setData stores the device info, then unbind
 * returns a cold flow that emits Loading and then the result of the repository call. setData must
 * run before that flow is collected, because info is lateinit and reading it unset throws.
 */
package my.com.dorrevia.payment.wear.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceDetail
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo
import my.com.dorrevia.payment.wear.rpc.IPaymentWearRepository
import my.com.dorrevia.payment.wear.rpc.PaymentWearRepositoryImpl

class PaymentWearUnbindViewModel(
    private val repository: IPaymentWearRepository = PaymentWearRepositoryImpl()
) : ViewModel() {

    @VisibleForTesting
    lateinit var info: PaymentWearDeviceInfo
        private set

    @VisibleForTesting
    suspend fun getUnbindResult(): CommonState<Unit> = try {
        repository.unbind(info)
        CommonState.Success(Unit)
    } catch (e: RpcApiException) {
        CommonState.Failure(e)
    }

    fun setData(detail: PaymentWearDeviceDetail) {
        info = detail.detailInfo
    }

    fun unbind(): Flow<CommonState<Unit>> = flow {
        emit(CommonState.Loading)
        emit(getUnbindResult())
    }
}
