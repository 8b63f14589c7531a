/*
 * Models the form's input fields as a sealed pair that share a label and a Compose MutableState
 * text. Drop-down fields add an id and a trailing icon. Free-text fields add a validation Pattern
 * and a lazily produced inline error message.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import java.util.regex.Pattern
import kotlin.Lazy

sealed class CardholderInput(
    val label: String,
    val text: MutableState<String>,
) {

    class DropDownInputField(
        val id: Int,
        label: String,
        text: MutableState<String>,
        @DrawableRes val trailingIconRes: Int,
    ) : CardholderInput(label, text)

    class NormalInputField(
        label: String,
        text: MutableState<String>,
        val regex: Pattern,
        val inlineError: Lazy<String>,
    ) : CardholderInput(label, text)
}
