/*
 * Carries the wallet balance RPC result on top of the MpResult fields: balances, currency, last
 * transaction times, remaining counts and amounts per action, limits and nested detail objects.
 * Most values arrive as nullable Strings, so callers must parse and null-check them.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.mpaascore.MpResult

class WalletBalanceResponse : MpResult() {
    var accountId: String? = null
    var balance: String? = null
    var pendingBalance: String? = null
    var lastTxnDateTime: String? = null
    var lastTxnDateTimeOfPendingBalance: String? = null
    var ccy: String? = null
    var remainingPaymentCount: String? = null
    var remainingTransferCount: String? = null
    var remainingTopupCount: String? = null
    var remainingTransferAmount: String? = null
    var remainingPaymentAmount: String? = null
    var remainingTopupAmount: String? = null
    var walletLimit: String? = null
    var monthlyReloadQuotaLimit: String? = null
    var remainingMonthlyReloadQuotaAmount: String? = null
    var accountExpiry: String? = null
    var isLowBalance: Boolean? = null
    var minimumTopupAmount: String? = null
    var partnerCreditBalanceDetail: PartnerCreditBalanceDetail? = null
    var balanceDetail: WalletBalanceDetail? = null
    /**
     * The only amount here typed as Int rather than String.
     */
    var remainingSoftPinTopupAmount: Int? = null
}
