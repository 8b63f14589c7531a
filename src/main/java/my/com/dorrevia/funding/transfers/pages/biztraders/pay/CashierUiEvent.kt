/*
 * Defines the closed set of outcomes a cashier screen can receive: a success that carries a
 * CashierAttribute, a loading toggle, and the failure cases grouped under a nested sealed
 * interface, so that a `when` can match them one by one or all together.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay

import my.com.dorrevia.common.model.CashierAttribute

/**
 *@description 收银台本身事件和状态分发
 */
sealed interface CashierUiEvent {
    data class Success(val result: CashierAttribute) : CashierUiEvent

    /**
     * As a plain class, two Loading instances with the same flag are not equal.
     */
    class Loading(val showLoading: Boolean): CashierUiEvent

    sealed interface CashierUnSuccessEvent : CashierUiEvent

    object InsufficientBalance : CashierUnSuccessEvent
    class InsufficientBalanceTopUp(val topupAndPayInfo: TopupAndPayInfo, val isEBelia: Boolean) : CashierUnSuccessEvent

    data class Failure(
            val throwable: Throwable
    ) : CashierUnSuccessEvent

    object CoolingOff : CashierUnSuccessEvent

    data class AnnualLimit(val message: String, val title: String, val errorCode: String) : CashierUnSuccessEvent

    data class PreDailyLimit(val message: String, val title: String, val errorCode: String) : CashierUnSuccessEvent

    data class DailyLimit(val message: String, val title: String, val errorCode: String) : CashierUnSuccessEvent

    data class MonthlyLimit(val message: String, val title: String, val errorCode: String) : CashierUnSuccessEvent

    data class PreLimit(val message: String, val title: String, val errorCode: String) : CashierUnSuccessEvent

    /**
     * The attribute defaults to null, so Pending can be raised without one.
     */
    data class Pending(val attribute: CashierAttribute? = null) : CashierUnSuccessEvent

    object RiskReject : CashierUnSuccessEvent

    object VerifyCancel : CashierUnSuccessEvent

    object RateLimit : CashierUnSuccessEvent
}
