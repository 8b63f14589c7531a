package my.com.dorrevia.funding.rpc.model

/**
 * Amounts are strings except remainingSoftPinTopupAmount, which is an Int.
 */
class WalletBalanceBean {
    //余额
    var balance: String? = null

    //可转入余额
    var transferableBalance: String? = null

    //不可转入余额
    var nonTransferableBalance: String? = null

    //钱包限额
    var walletLimit: String? = null

    //额度使用情况
    /**soft pin当前可充值额度  */
    var remainingSoftPinTopupAmount: Int? = null

    /**当前可支付额度  */
    var remainingPaymentAmount: String? = null

    /**当前可转账额度  */
    var remainingTransferAmount: String? = null

    /**当前月度可充额度  */
    var remainingMonthlyReloadQuotaAmount: String? = null

    /**当前可充值额度  */
    var remainingTopupAmount: String? = null
    /**
     * Limit that pairs with remainingMonthlyReloadQuotaAmount.
     */
    var monthlyReloadQuotaLimit: String? = null

    /**Partner Credit Token balance (Partner Credit 信用余额)  */
    var partnerCreditFp: String? = null
}
