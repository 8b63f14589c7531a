/*
 * Lists every screen outcome of sending a money packet: one loading state, a risk state and
 * separately named failures such as emoji, balance and per-transaction, daily, monthly and yearly
 * limit errors.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state

/**
 * Because the class is sealed, a `when` over it can be exhaustive, so a new subtype makes such
 * `when` expressions fail to compile until they handle it.
 */
sealed class SendMoneyPacketUIState {
    object ShowLoading : SendMoneyPacketUIState()
    object CommonError : SendMoneyPacketUIState()
    object Risk : SendMoneyPacketUIState()
    object EmojiNotSupportedError : SendMoneyPacketUIState()
    object BalanceNotEnoughError : SendMoneyPacketUIState()
    object PerLimitError : SendMoneyPacketUIState()
    object PerDailyLimitError : SendMoneyPacketUIState()
    object MonthlyLimitError : SendMoneyPacketUIState()
    object YearlyLimitError : SendMoneyPacketUIState()
    object PendingError : SendMoneyPacketUIState()
    object UnKnownError : SendMoneyPacketUIState()
    object CoolingOffPeriod : SendMoneyPacketUIState()
    object ServiceAvaError : SendMoneyPacketUIState()
    object MmfContingency : SendMoneyPacketUIState()
    object NotHandleError : SendMoneyPacketUIState()
}
