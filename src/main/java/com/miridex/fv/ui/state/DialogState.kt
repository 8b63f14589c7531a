package com.miridex.fv.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The flash-step dialogs of the face screen: the notice before the flash capture, the
 * cancel-confirmation over it, and what "start" runs.
 */
class DialogState {
    var showFlashNotificationDialog by mutableStateOf(false)
    var showCancelFlashDialog by mutableStateOf(false)
    var flashNotificationCallback by mutableStateOf<() -> Unit>({})
}
