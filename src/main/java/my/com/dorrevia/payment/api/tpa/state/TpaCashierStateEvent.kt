/*
 * Sealed set of state change signals with no data; every case is a singleton object, so cases
 * compare by identity.
 */
package my.com.dorrevia.payment.api.tpa.state

/**
 * 状态变更事件密封类
 */
sealed class TpaCashierStateEvent {
    object ShowLoading : TpaCashierStateEvent()
    object HideLoading : TpaCashierStateEvent()
    object CloseActivity : TpaCashierStateEvent()

    /**
     * The cases below cover banner and coach mark display, a failed toggle update and outcome
     * signals.
     */
    object ShowAutoApplyBanner : TpaCashierStateEvent()
    object ShowSwipeUpCoachMark : TpaCashierStateEvent()
    object UpdateToggleFailed : TpaCashierStateEvent()
    object VerifyCancel : TpaCashierStateEvent()
    object RateLimit : TpaCashierStateEvent()
    object CoolingOffPeriod : TpaCashierStateEvent()
}
