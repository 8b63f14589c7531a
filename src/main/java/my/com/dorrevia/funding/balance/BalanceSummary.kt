package my.com.dorrevia.funding.balance

import my.com.dorrevia.common.model.MoneyView

/**
 * The combined balance (wallet, GO+, GoKredit, partner credit) built by FundService from the
 * combine responses' user accounts; the cb* amounts are the cross-border ones of the selected
 * region. Every amount is a MoneyView, empty until the response fills it.
 */
class BalanceSummary {
    var totalAmount: MoneyView = MoneyView()
    var walletAmount: MoneyView = MoneyView()
    var transferableAmount: MoneyView = MoneyView()
    var nonTransferableAmount: MoneyView = MoneyView()
    var convertibleNtBalance: MoneyView = MoneyView()
    var walletLimit: MoneyView = MoneyView()
    var fpCreditAmount: MoneyView = MoneyView()
    var goplusAmount: MoneyView = MoneyView()
    var goplusReturn: String? = null
    var goplusBonusReturn: String? = null
    var goCreditAmount: MoneyView = MoneyView()
    var cbWalletAmount: MoneyView = MoneyView()
    var cbGoplusAmount: MoneyView = MoneyView()
    var cbGoCreditAmount: MoneyView = MoneyView()
}
