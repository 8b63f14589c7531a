package com.miridex.fv.ui.uitools

import androidx.compose.runtime.Composable

/**
 * The dialogs of the face screen; the host app may supply its own (SdkConfig.uiInterface),
 * otherwise DefaultUiImpl is used.
 */
interface UiInterface {
    @Composable
    fun ShowCommonDialog(listener: DialogListener)
}
