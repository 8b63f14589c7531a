package com.miridex.fv.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Set the notification if none is set yet, or if the current one is only a leave confirmation.
 * Any other notification already shown is kept.
 */
internal fun setNotification(flow: MutableStateFlow<UiProviderType?>, newType: UiProviderType) {
    // Read once, so both checks test the same snapshot of the flow's value.
    val currentType = flow.value
    if (currentType == null) {
        flow.value = newType
    } else if (currentType == UiProviderType.LEAVE_CONFIRMATION) {
        flow.value = newType
    }
}
