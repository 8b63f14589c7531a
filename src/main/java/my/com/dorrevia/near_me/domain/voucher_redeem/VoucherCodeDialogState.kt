package my.com.dorrevia.near_me.domain.voucher_redeem

import androidx.compose.runtime.Immutable

/**
 * 兑换码弹窗状态。
 *
 * 不可变数据类，所有修改通过 copy() 创建新实例。
 *
 * @param isVisible 弹窗是否可见
 * @param voucherTitle 商品标题
 * @param voucherOrderId 订单号
 * @param voucherCodeDisplay 兑换码显示文本
 * @param redeemTimeDisplay 兑换时间文本
 * @param countdownState 倒计时状态
 */
@Immutable
data class VoucherCodeDialogState(
    val isVisible: Boolean = false,
    val voucherTitle: String = "",
    val voucherOrderId: String = "",
    val voucherCodeDisplay: String = "",
    val redeemTimeDisplay: String = "",
    val countdownState: CountdownState = CountdownState()
)
