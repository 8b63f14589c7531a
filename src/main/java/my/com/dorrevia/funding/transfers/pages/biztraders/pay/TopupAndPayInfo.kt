package my.com.dorrevia.funding.transfers.pages.biztraders.pay

import my.com.dorrevia.common.fund.TngAmount

/**
 * The cashier order that the balance could not pay, with the amounts the top-up screen shows:
 * the balance, what the order needs, and the top-up that covers the difference.
 */
class TopupAndPayInfo(
    val orderId: String,
    val balance: TngAmount,
    val requiredAmount: TngAmount,
    val minimumTopupAmount: TngAmount,
    val topupAmount: TngAmount,
)
