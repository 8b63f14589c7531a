package com.miridex.fv.ui.uitools

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.component.LoadingState

/**
 * Provide a global point to use Fv's Ui component such as dialog/loading.
 */
object UiProvider {

    /**
     * Custom Ui implementation set by the host app.
     * When it is null, the default Fv Ui implementation is used.
     */
    private var customUiInterface: UiInterface? = null

    /**
     * Passing null restores the default implementation.
     */
    fun setCustomUiInterface(uiInterface: UiInterface?) {
        this.customUiInterface = uiInterface
    }

    private val defaultCustomUiInterface: UiInterface = DefaultUiImpl()

    /**
     * Read on every access, so a later setCustomUiInterface call takes effect on the next dialog.
     */
    private val uiInterface
        get() = customUiInterface?: defaultCustomUiInterface

    @Composable
    fun ShowCommonDialog(
        type: DialogType,
        okCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
        okCallbackWithData: (() -> Unit)? = null
    ) {
        val dialogListener = DialogListener(
            type = type,
            onPositiveClick = okCallback ?: {},
            onNegativeClick = cancelCallback ?: {},
            onDismiss = okCallbackWithData
        )
        uiInterface.ShowCommonDialog(
            listener = dialogListener
        )
    }

    /**
     * Loading goes straight to LoadingState, so a custom UiInterface does not change it.
     */
    fun showLoading(){
        LoadingState.show()
    }

    fun dismissLoading(){
        LoadingState.hide()
    }
}
