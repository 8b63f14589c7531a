package com.miridex.fv.ui.uitools

/**
 * What a dialog of the given type does on its two buttons and when it is dismissed.
 */
data class DialogListener(
    val type: DialogType,
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onDismiss: (() -> Unit)? = null
)
