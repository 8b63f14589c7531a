package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import my.com.dorrevia.common.compose.EmptyTextToolbar
import my.com.dorrevia.common.visualtransformation.CurrencyAmountInputVisualTransformation

// Clears the current focus without forcing it.
private fun clearFocus(focusManager: FocusManager) {
    focusManager.clearFocus()
}

@Composable
fun CurrencyInputTextField(
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    value: TextFieldValue,
    currencyCode: String,
    enabled: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    style: TextStyle = LocalTextStyle.current,
    options: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
) {
    // Held across recompositions so the content can read and update focus without losing it on
    // redraw.
    val isFocused = remember { mutableStateOf(false) }
    // Created anew on every recomposition, unlike the remembered states, so it keeps no state
    // between redraws.
    val transformation = CurrencyAmountInputVisualTransformation()
    // Remembered so the same requester stays attached to the field; a new one per recomposition
    // would detach any pending focus request.
    val requester = remember { FocusRequester() }
    val isEditing = remember { mutableStateOf(false) }
    // Formatted form of the current input text
    val text = CurrencyAmountInputVisualTransformation(false, 0, 11)
        .filter(AnnotatedString(value.text)).text.text
    // The field shows no text toolbar (copy, paste and so on)
    CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
        // The whole field is built inside the provider, so the empty toolbar applies to every text
        // element it draws.
        CurrencyInputTextFieldContent(
            modifier,
            singleLine,
            isFocused,
            requester,
            currencyCode,
            fieldModifier,
            onFocusChanged,
            style,
            value,
            onValueChange,
            options,
            enabled,
            transformation,
            text,
            isEditing,
        )
    }
}

/**
 * Writes straight to the state, so readers of it recompose when the value changes.
 */
private fun setBooleanState(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}
