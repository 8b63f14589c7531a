package com.miridex.fv.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.miridex.fv.i18n.InHouseFaceTranslationManager

/**
 * Whether the face screen's loading dialog is up, and its text; DialogManager draws it from here.
 */
object LoadingState {
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val loadingMessage: MutableState<String> = mutableStateOf("")

    fun show(message: String = InHouseFaceTranslationManager.dialog.loading) {
        loadingMessage.value = message
        isLoading.value = true
    }

    fun hide() {
        isLoading.value = false
    }
}
