/*
 * Switches a wearable device on for payment and reports the outcome as CommonState values on a
 * shared flow. switchOn builds a request from the verify info held in info, sends it through the
 * repository, and emits Loading first, then either a Success carrying a
 * PaymentWearDeviceBindingInfo or a Failure. The info property must be assigned before switchOn or
 * getWearIcon is called, since both read it. Mobile number, account id, email and name are read
 * from the storages again on every access.
 */
package my.com.dorrevia.payment.wear.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.CommonState.Failure
import my.com.dorrevia.common.model.CommonState.Loading
import my.com.dorrevia.common.model.CommonState.Success
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.MobileInfoHelper
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearVerifyInfo
import my.com.dorrevia.payment.wear.rpc.IPaymentWearRepository
import my.com.dorrevia.payment.wear.rpc.PaymentWearRepositoryImpl
import my.com.dorrevia.payment.wear.rpc.PaymentWearSwitchOnRequest
import my.com.dorrevia.payment.wear.rpc.PaymentWearSwitchOnResult

@HiltViewModel
class PaymentWearAuthViewModle(
    private val loginStorage: ILoginStorage,
    private val mobileStorage: IMobileInfoStorage,
    private val personalStorage: IPersonalInfoStorage,
    private val repository: IPaymentWearRepository,
    private val _flow: MutableSharedFlow<CommonState<PaymentWearDeviceBindingInfo>>,
) : ViewModel() {

    /**
     * The injected no-argument constructor takes the storages from provider lookups, creates a new
     * repository and creates a MutableSharedFlow with no replay, so a state emitted while nothing
     * is collecting is not seen later; the primary constructor lets callers pass their own
     * instances.
     */
    @Inject
    constructor() : this(
        provider(ILoginStorage::class.java),
        provider(IMobileInfoStorage::class.java),
        provider(IPersonalInfoStorage::class.java),
        PaymentWearRepositoryImpl(),
        MutableSharedFlow(),
    )

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var info: PaymentWearVerifyInfo

    val mobileNumber: String get() = MobileInfoHelper.getMobileNumber(mobileStorage)

    val userId: String get() = loginStorage.getAccountId()

    val email: String get() = personalStorage.getEmail()

    val name: String get() = personalStorage.getName()

    val flow: Flow<CommonState<PaymentWearDeviceBindingInfo>> get() = _flow

    @DrawableRes
    fun getWearIcon(): Int {
        // The brand is lowercased before matching, so for example "HUAWEI" and "Huawei" both
        // select the same drawable.
        val brand = info.info.gadgetBrand.toValidString().lowercase()
        return when (brand) {
            "huawei" -> R.drawable.payment_img_wear_huawei
            else -> {
                // Any other brand is logged as an error, and the same drawable is still returned
                // so the screen gets an icon.
                LogUtils.e(
                    IllegalArgumentException(
                        "Unknown gadget brand: " +
                                "$brand. Please update getWearIcon() to handle this brand."
                    ),
                    true
                )
                R.drawable.payment_img_wear_huawei
            }
        }
    }

    fun clearDevcieCache() {
        repository.clearDeviceCache()
    }

    @VisibleForTesting
    suspend fun onSuccess(result: PaymentWearSwitchOnResult, deviceInfo: PaymentWearDeviceInfo) {
        // A risk challenge view only changes the outcome when it is present and reports failure;
        // then the Failure code depends on isRiskReject. When the view succeeds or is absent, both
        // branches build the same Success from the device info, security id and event link id.
        val state: CommonState<PaymentWearDeviceBindingInfo> = result.riskChallengeView?.let { v ->
            if (!v.isSuccess()) {
                // Failed risk challenge: rejection code or generic risk error code
                Failure(RpcApiException(if (result.isRiskReject) "AE15115999000901" else "-6000", ""))
            } else {
                Success(
                    PaymentWearDeviceBindingInfo(
                        deviceInfo,
                        result.querySecurityId(),
                        result.queryEventLinkId()
                    )
                )
            }
        } ?: Success(
            PaymentWearDeviceBindingInfo(
                deviceInfo,
                result.querySecurityId(),
                result.queryEventLinkId()
            )
        )
        // emit is a suspending call, so onSuccess has to run inside a coroutine, as it does from
        // switchOn.
        _flow.emit(state)
    }

    fun switchOn() {
        viewModelScope.launch {
            // Loading goes out before the network call so observers can show progress; a collector
            // that starts later does not receive it.
            _flow.emit(Loading)
            val deviceInfo = info.info
            val request =
                PaymentWearSwitchOnRequest().apply {
                    init(deviceInfo)
                    businessNo = info.bizNo
                    verifyId = info.verifyId
                }
            try {
                val result = repository.switchOn(request)
                onSuccess(result, deviceInfo)
            } catch (e: RpcApiException) {
                _flow.emit(Failure(e))
            }
        }
    }
}
