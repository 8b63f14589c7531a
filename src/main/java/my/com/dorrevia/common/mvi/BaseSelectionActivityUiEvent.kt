/*
 * Sealed set of selection-screen UI events, each a data class holding one value, so a when over
 * them can be exhaustive.
 */
package my.com.dorrevia.common.mvi

import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState

sealed class BaseSelectionActivityUiEvent : UiEvent {
    data class SelectOption(val option: Option): BaseSelectionActivityUiEvent()

    data class UpdateSearchInputAndPerformSearch(val newInput: String): BaseSelectionActivityUiEvent()

    data class ShowExitDialog(val isShow: Boolean): BaseSelectionActivityUiEvent()

    data class InitToast(val toastHostState: ToastHostState): BaseSelectionActivityUiEvent()
}
