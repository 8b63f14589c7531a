/*
 * Holds the immutable UI state for voucher checkout: loading and error status, alert flags, the
 * voucher, the chosen quantity with its bounds and the remaining stock. It also builds the
 * displayed total from unit price times quantity.
 */
package my.com.dorrevia.near_me.domain.voucher_checkout

import androidx.compose.runtime.Immutable
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.ui.widge.error.CommonErrorState
import my.com.dorrevia.plugin_base.mvi.model.UiState
import java.math.BigDecimal
import java.util.Locale

@Immutable
data class CheckoutOrderState(
    val isLoading: Boolean = false,
    val errorState: CommonErrorState = CommonErrorState.Initial,
    val isShowVoucherStockAlert: Boolean = false,
    val isShowUserAttemptTooMany: Boolean = false,
    val voucherInfo: VoucherInfoState = VoucherInfoState(),
    val quantity : Int = 1,
    val minQuantity : Int = 1,
    val maxQuantity : Int = 10,
    val validTime: String = "",
    val quantityLeft: Int = 0
) : UiState {

    /**
     * Multiplies the voucher price by quantity and formats the result. The uppercased currency, or
     * "RM" when it is null, is prepended with no space. For example, price 2.5, quantity 4 and
     * currency "myr" gives a total of 10.0 with the prefix "MYR".
     */
    fun getTotalAmount(): String {
        val amount = BigDecimal.valueOf(voucherInfo.voucherPrice)?:BigDecimal.ZERO
        val currency = voucherInfo.currency?.uppercase(Locale.getDefault())?:"RM"
        val calc = amount?.multiply(BigDecimal(quantity))?: BigDecimal.ZERO
        return "$currency" + TngMoneyUtils.formatAmountWithDecimal(calc).toString()
    }
}
