package com.miridex.fv.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Set the notification if none is set yet, or if the current one is only a leave confirmation.
 * Any other notification already shown is kept.
 */
internal fun MutableStateFlow<UiProviderType?>.setNotification(newType: UiProviderType) {
    // Read once, so both checks test the same snapshot of the flow's value.
    val currentType = value
    if (currentType == null) {
        value = newType
    } else if (currentType == UiProviderType.LEAVE_CONFIRMATION) {
        value = newType
    }
}
