package com.miridex.fv.ui.uitools

/**
 * Content and actions of one OverlayPopUpScreen dialog. A button is shown only when its click
 * handler is set.
 */
data class DialogOptions(
    val title: String,
    val body: String,
    val positiveButton: String,
    val subBody: String? = null,
    val negativeButton: String? = null,
    val onPositiveClick: (() -> Unit)? = null,
    val onNegativeClick: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val dismissible: Boolean = false,
    val fullScreen: Boolean = false
)
