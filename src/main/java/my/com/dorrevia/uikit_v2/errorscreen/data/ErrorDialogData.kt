/*
 * Holds the settings for one error dialog as an immutable value that can be written with Java
 * serialization; every field has a default, so callers only name what differs.
 */
package my.com.dorrevia.uikit_v2.errorscreen.data

import androidx.annotation.DrawableRes
import java.io.Serializable
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

/**
 * Title and body default to empty strings, while both button texts default to null.
 */
data class ErrorDialogData(
    val type: ErrorScreenTypes = ErrorScreenTypes.GENERIC,
    val layout: ErrorScreenLayoutMode = ErrorScreenLayoutMode.FULL,
    val cancellable: Boolean = true,
    @DrawableRes val illustrationImg: Int = R.drawable.ic_generic_error,
    val title: String = "",
    val body: String = "",
    val positiveBtnText: String? = null,
    val negativeBtnText: String? = null,
) : Serializable
