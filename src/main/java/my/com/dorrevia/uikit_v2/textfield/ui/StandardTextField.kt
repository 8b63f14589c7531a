/*
 * Maps the caller's state, read-only flag and handlers onto a Material OutlinedTextField. Disabled
 * and Loading disable the field; read-only and DropDown keep it enabled but non-editable, and taps
 * on those fields are caught by watching press releases on the field's interaction source.
 * Disabled fields take no input themselves, so a clickable modifier carries their taps to
 * onClicked instead. Each edit passes four checks (length, alphanumeric, newline and the caller's
 * filter) before it is reported; nothing is stored here, so a rejected edit leaves the shown text
 * as it was.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldRegexType
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldType
import my.com.dorrevia.uikit_v2.textfield.model.PasswordVisualTransformation
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldTestTags
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldValidation

/**
 * The field every CTextField entry point draws. The caller owns the value: an edit that passes the
 * validation and the filter is reported through onValueChange and onValueWithState (with the state
 * onValueToState gives for it) and shows once the caller passes it back. Drop-down, read-only and
 * disabled fields take no typing; a tap on them runs onClicked.
 */
@Composable
internal fun StandardTextField(
    modifier: Modifier?,
    value: String?,
    state: CTextFieldState?,
    label: String,
    leadingIconRes: Int?,
    leadingIconTint: Color,
    trailingIconRes: Int?,
    helperText: String?,
    trailingIconClicked: (() -> Unit)?,
    validation: TextFieldValidation?,
    onValueChange: ((String) -> Unit)? = null,
    onValueWithState: ((String, CTextFieldState) -> Unit)? = null,
    onValueToState: ((String) -> CTextFieldState)?,
    error: String?,
    readOnly: Boolean,
    placeholder: String?,
    suffix: String?,
    type: CTextFieldType?,
    singleLine: Boolean,
    maxLines: Int,
    onClicked: (() -> Unit)?,
    onValueFilter: ((AnnotatedString, Int) -> Boolean)?,
    textToolbar: TextToolbar?,
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    singleLineConstraint: Boolean,
    values: TextFieldTestTags,
    alpha: Float
) {
    // A null state behaves exactly like Default.
    val fieldState = state ?: CTextFieldState.Default
    // Loading disables the field just as Disabled does, so a loading field also gets the
    // tap-through clickable below.
    val enabled = fieldState != CTextFieldState.Disabled && fieldState != CTextFieldState.Loading
    // This becomes the text field's readOnly, so these fields still take focus and emit presses,
    // which the collector below turns into onClicked calls.
    val noTyping = readOnly || fieldState == CTextFieldState.DropDown
    val interactionSource = remember { MutableInteractionSource() }
    // Read through updated state so the long-running collector calls the newest onClicked without
    // restarting.
    val currentOnClicked = rememberUpdatedState(onClicked)
    // Restarts when noTyping or enabled change, because the lambda below captures noTyping at
    // launch.
    LaunchedEffect(interactionSource, noTyping, enabled) {
        interactionSource.interactions.collect {
            // Only a Release counts, not a Press or a Cancel, so each completed tap calls
            // onClicked once and a cancelled press calls nothing.
            if (it is PressInteraction.Release && noTyping) currentOnClicked.value?.invoke()
        }
    }
    // Precedence is explicit error, then the Error state's supportingText, then helperText. An
    // empty error string still wins and then hides all supporting text, because empty text is
    // dropped further down.
    val supporting = error ?: (fieldState as? CTextFieldState.Error)?.supportingText ?: helperText
    var fieldModifier = (modifier ?: Modifier).alpha(alpha)
    // An empty tag name adds no test tag at all.
    if (values.textField.isNotEmpty()) fieldModifier = fieldModifier.testTag(values.textField)
    // The clickable has no indication, so tapping a disabled field shows no ripple; it calls
    // onClicked directly rather than through currentOnClicked.
    if (!enabled) {
        fieldModifier = fieldModifier.clickable(
            interactionSource = remember { MutableInteractionSource() }, indication = null
        ) { onClicked?.invoke() }
    }
    // With no textToolbar given, the toolbar already provided above stays in effect.
    CompositionLocalProvider(LocalTextToolbar provides (textToolbar ?: LocalTextToolbar.current)) {
        OutlinedTextField(
            value = value ?: "",
            onValueChange = { text ->
                val max = validation?.maxCharacterCount
                val allowed = (max == null || text.length <= max) &&
                    (validation?.regexType != CTextFieldRegexType.AlphaNumeric ||
                        text.all { it.isLetterOrDigit() || it.isWhitespace() }) &&
                    (!singleLineConstraint || '\n' !in text) &&
                    (onValueFilter?.invoke(AnnotatedString(text), text.length) ?: true)
                if (allowed) {
                    // Example: with maxCharacterCount 5, typing a sixth character is rejected;
                    // with AlphaNumeric, "ab-c" is rejected for the hyphen; with
                    // singleLineConstraint, a pasted line break is rejected. onValueChange runs
                    // before onValueWithState.
                    onValueChange?.invoke(text)
                    // Without onValueToState every accepted edit is reported with Default.
                    onValueWithState?.invoke(text, onValueToState?.invoke(text) ?: CTextFieldState.Default)
                }
            },
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = noTyping,
            label = { Text(label) },
            placeholder = placeholder?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
            leadingIcon = leadingIconRes?.let {
                { Icon(painterResource(it), contentDescription = null, tint = leadingIconTint) }
            },
            trailingIcon = trailingIconRes?.let {
                {
                    // The icon only reacts to taps when trailingIconClicked is given; otherwise it
                    // is inert.
                    Icon(
                        painterResource(it), contentDescription = null,
                        modifier = Modifier.clickable(enabled = trailingIconClicked != null) {
                            trailingIconClicked?.invoke()
                        }
                    )
                }
            },
            suffix = suffix?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
            supportingText = supporting?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
            isError = fieldState is CTextFieldState.Error,
            visualTransformation = if (type == CTextFieldType.PASSWORD) PasswordVisualTransformation()
                else visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource
        )
    }
}
