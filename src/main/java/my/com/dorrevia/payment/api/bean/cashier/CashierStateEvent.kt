/*
 * Closed set of cashier state signals for an exhaustive when: the objects are data-free
 * singletons, while the data classes carry a nullable business number and merchant id, or a
 * nullable extendInfo string.
 */
package my.com.dorrevia.payment.api.bean.cashier

sealed class CashierStateEvent {
    object ShowLoadingAnimation : CashierStateEvent()
    object ShowLoading : CashierStateEvent()
    object HideLoading : CashierStateEvent()
    object EnableConfirmBtn : CashierStateEvent()
    object VerifyCancel : CashierStateEvent()
    object RateLimit : CashierStateEvent()
    object CoolingOffPeriod : CashierStateEvent()
    // 记录businessNo
    data class RecordBizNo(val bizNo: String?, val merchantId: String?) : CashierStateEvent()
    data class TrackDuitnowCreateOrderQuerySuccess(val extendInfo: String?) : CashierStateEvent()
    data class TrackSmeCreateOrderQuerySuccess(val extendInfo: String?) : CashierStateEvent()
}
