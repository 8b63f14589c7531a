/*
 * Holds a select layout's text, layout state and extra message as a Parcelable, wrapping the
 * parent view's saved state.
 */
package my.com.dorrevia.ewallet.commonui.view

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomTextSelectLayoutSaveState(
    private val superState: Parcelable,
    val text: String,
    val state: CustomTextSelectLayout.LayoutState,
    val extraMsg: String
) : View.BaseSavedState(superState)
