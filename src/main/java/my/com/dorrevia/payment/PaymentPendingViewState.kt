/*
 * Holds the fixed display data for the payment-in-progress screen, with currency defaulting to RM
 * and a banner that is null unless given.
 */
package my.com.dorrevia.payment

import kotlin.Pair
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * This is a plain class, not a data class, so it has identity equality and no generated copy.
 */
@ExcludeFromGeneratedJacocoReport
/**
 * 支付处理中页面视图状态模型
 */
class PaymentPendingViewState(
    /** 金额 */
    val amount: String,
    /** 货币符号 */
    val currency: String = "RM",
    /** 状态文案 */
    val statusText: String,
    /** 横幅提示(可为空) */
    val bannerMsg: String? = null,
    /** 展示字段列表 */
    val displayFields: List<Pair<String, String>>,
    /** 支付方式 */
    val paymentMethod: Pair<String, String>,
    /** 底部按钮文字 */
    val bottomButtonText: String
)
