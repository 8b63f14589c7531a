/*
 * Extends the base cashier contract with a local-QR check, auto-apply voucher state and methods, a
 * coach-mark flag, and four checks that map an error code to a Boolean.
 */
package my.com.dorrevia.payment.api.viewmodel

import androidx.lifecycle.LiveData
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import kotlinx.coroutines.flow.MutableStateFlow
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewEvent

interface ITpaCashierViewModel : IBaseTpaCashierViewModel {
    val cashierLiveData: LiveData<TpaCashierViewEvent>

    fun isLocalQr(result: F2FPayResult): Boolean

    // Auto-apply voucher StateFlow
    val autoApplyVoucherState: MutableStateFlow<AutoApplyVoucherState>

    // Auto-apply voucher methods
    fun queryAutoApplyVoucherStatus()
    /**
     * Both callbacks are optional and default to null, so callers may pass neither.
     */
    fun updateAutoApplyVoucherStatus(
        status: Boolean,
        onStatusUpdate: ((Boolean) -> Unit)? = null,
        onUpdateDone: (() -> Unit)? = null
    )
    fun shouldShowAutoApplyCoachMark(): Boolean
    fun updateAutoApplyCoachMarkShown()
    
    
    /**
     * Each of these four checks accepts a null error code.
     */
    fun blockSgUser(errorCode:String?):Boolean
    
    fun blockCnUser(errorCode:String?):Boolean
    
    fun dayLimit(errorCode:String?):Boolean
    
    fun perLimit(errorCode:String?):Boolean
    
}
