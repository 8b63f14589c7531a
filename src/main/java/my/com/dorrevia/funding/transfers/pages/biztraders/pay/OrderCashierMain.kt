package my.com.dorrevia.funding.transfers.pages.biztraders.pay

/**
 * What CashierRepository.pay needs to open the cashier for an order that was already created:
 * the order (bizNo) with the merchant's signature over it, and the risk inputs for the pay step.
 * topUpAndPay lets an order that no channel can pay fall back to the top-up-and-pay screen.
 */
class OrderCashierMain(
    val bizNo: String,
    val merchantId: String,
    val sign: String,
    val timestamp: String,
    val drabelioParams: DrabelioParams,
    val topUpAndPay: Boolean = false,
)
