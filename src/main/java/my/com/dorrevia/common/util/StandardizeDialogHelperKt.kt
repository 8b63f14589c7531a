/*
 * Creates an ErrorScreenDialogFragment whose only setup is an arguments bundle holding one
 * ErrorDialogData under "ES_CUSTOM_DATA". Callers either pass just a type and layout and rely on
 * the empty-text defaults, or pass fully resolved image, texts and buttons.
 */
@file:JvmName("StandardizeDialogHelperKt")

package my.com.dorrevia.common.util

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

fun buildErrorScreenDialogFragment(
    type: ErrorScreenTypes,
    layout: ErrorScreenLayoutMode,
    @DrawableRes resId: Int = R.drawable.ic_generic_error,
    title: String = "",
    body: String = "",
    positiveBtnText: String? = null,
    negativeBtnText: String? = null,
    cancellable: Boolean = false
): ErrorScreenDialogFragment {
    // The ErrorDialogData values are positional, so a change to its field order can swap
    // same-typed values such as title and body without a compile error.
    return ErrorScreenDialogFragment().apply {
        arguments = bundleOf("ES_CUSTOM_DATA" to ErrorDialogData(
            type,
            layout,
            cancellable,
            resId,
            title,
            body,
            positiveBtnText,
            negativeBtnText
        ))
    }
}
