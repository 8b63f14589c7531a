/*
 * Parcelable saved view state that carries a view's text alongside its superclass state.
 */
package my.com.dorrevia.ewallet.commonui.edittext

import android.os.Parcelable
import android.view.View

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomEditTextSaveState(
    private val superState: Parcelable,
    val text: String
) : View.BaseSavedState(superState)
