/*
 * Masks a field's text for display by showing one asterisk for each character.
 */
package my.com.dorrevia.uikit_v2.textfield.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PasswordVisualTransformation: VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The mask is exactly as long as the input (for example "abc" becomes "***"), so cursor
        // offsets can map one to one.
        return TransformedText(
            AnnotatedString("*".repeat(text.text.length)),
            OffsetMapping.Identity
        )
    }
}
