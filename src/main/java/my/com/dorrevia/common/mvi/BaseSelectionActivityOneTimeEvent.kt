/*
 * One-time events a selection screen emits, such as finishing, showing toasts or showing loading.
 */
package my.com.dorrevia.common.mvi

sealed class BaseSelectionActivityOneTimeEvent: OneTimeEvent {
    class RefreshBookmarkSection: BaseSelectionActivityOneTimeEvent()

    class FinishActivity: BaseSelectionActivityOneTimeEvent()

    class ShowMaxOptionSelectedToast: BaseSelectionActivityOneTimeEvent()

    data class ShowLoading(val isShow: Boolean) : BaseSelectionActivityOneTimeEvent()

    /**
     * Carries the chosen options back when the screen closes with a result.
     */
    class FinishActivityWithResult(val selectedOptions: List<Option>): BaseSelectionActivityOneTimeEvent()
}
