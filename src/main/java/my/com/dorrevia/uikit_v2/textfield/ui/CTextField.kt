/*
 * Wraps one shared composable, StandardTextField, in several entry points that differ only in
 * which callbacks and fixed settings they pass to it. Callers reach them through
 * CTextField.Standard: two Default overloads for editable input, and DropDown for a field driven
 * by a click. Each entry point passes its arguments through under matching or renamed parameters,
 * and always forces singleLine to true and maxLines to 1. No state is held at this level; value,
 * state and validation are passed straight through on every recomposition.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldType
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldTestTags
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldValidation

// --------------------------
// Main Component
// --------------------------
sealed class CTextField {
    /**
     * Standard is the sole subclass declared in this sealed class, so it is also the instance
     * through which DropDown, a member of the sealed base, is called, as in
     * CTextField.Standard.DropDown(...).
     */
    object Standard : CTextField() {
        /**
         * First Default overload, for callers that only need the new text. Its onValueChange
         * defaults to an empty lambda, while the other overload requires onValueChangedWithState,
         * so a call that names neither change callback resolves here. singleLineConstraint comes
         * from the caller and defaults to false, while singleLine and maxLines are fixed below.
         */
        @Composable
        fun Default(
            modifier: Modifier? = Modifier,
            value: String? = "",
            state: CTextFieldState? = CTextFieldState.Default,
            label: String,
            leadingIconRes: Int? = null,
            leadingIconTint: Color = Color.Unspecified,
            trailingIconRes: Int? = null,
            helperText: String? = null,
            trailingIconClicked: (() -> Unit)? = null,
            validation: TextFieldValidation? = TextFieldValidation.defaultValidation(),
            onValueToState: ((String) -> CTextFieldState)? = { CTextFieldState.Default },
            error: String? = null,
            placeholder: String? = "",
            suffix: String? = "",
            readOnly: Boolean = false,
            type: CTextFieldType? = CTextFieldType.STANDARD,
            onCLicked: (() -> Unit)? = {},
            filter: ((AnnotatedString, Int) -> Boolean)? = null,
            textToolbar: TextToolbar? = LocalTextToolbar.current,
            visualTransformation: VisualTransformation? = VisualTransformation.None,
            keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
            keyboardActions: KeyboardActions? = KeyboardActions.Default,
            singleLineConstraint: Boolean = false,
            values: TextFieldTestTags = TextFieldTestTags(),
            alpha: Float = 1f,
            onValueChange: ((String) -> Unit)? = {}
        ) {
            // onCLicked is handed on as onClicked and filter as onValueFilter. Only onValueChange
            // is supplied, so onValueWithState is left to whatever StandardTextField uses when it
            // is omitted.
            StandardTextField(
                modifier = modifier,
                value = value,
                state = state,
                label = label,
                leadingIconRes = leadingIconRes,
                leadingIconTint = leadingIconTint,
                trailingIconRes = trailingIconRes,
                helperText = helperText,
                trailingIconClicked = trailingIconClicked,
                validation = validation,
                onValueChange = onValueChange,
                onValueToState = onValueToState,
                error = error,
                readOnly = readOnly,
                placeholder = placeholder,
                suffix = suffix,
                type = type,
                singleLine = true,
                maxLines = 1,
                onClicked = onCLicked,
                onValueFilter = filter,
                textToolbar = textToolbar,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLineConstraint = singleLineConstraint,
                values = values,
                alpha = alpha
            )
        }

        /**
         * Second Default overload: same parameters, but the change callback receives both the text
         * and a CTextFieldState. That callback is non-nullable and has no default, so it must
         * always be passed. With the default onValueToState, every input, for example "abc", maps
         * to CTextFieldState.Default.
         */
        @Composable
        fun Default(
            modifier: Modifier? = Modifier,
            value: String? = "",
            state: CTextFieldState? = CTextFieldState.Default,
            label: String,
            leadingIconRes: Int? = null,
            leadingIconTint: Color = Color.Unspecified,
            trailingIconRes: Int? = null,
            helperText: String? = null,
            trailingIconClicked: (() -> Unit)? = null,
            validation: TextFieldValidation? = TextFieldValidation.defaultValidation(),
            onValueToState: ((String) -> CTextFieldState)? = { CTextFieldState.Default },
            error: String? = null,
            placeholder: String? = "",
            suffix: String? = "",
            readOnly: Boolean = false,
            type: CTextFieldType? = CTextFieldType.STANDARD,
            onCLicked: (() -> Unit)? = {},
            filter: ((AnnotatedString, Int) -> Boolean)? = null,
            textToolbar: TextToolbar? = LocalTextToolbar.current,
            visualTransformation: VisualTransformation? = VisualTransformation.None,
            keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
            keyboardActions: KeyboardActions? = KeyboardActions.Default,
            singleLineConstraint: Boolean = false,
            values: TextFieldTestTags = TextFieldTestTags(),
            alpha: Float = 1f,
            onValueChangedWithState: (String, CTextFieldState) -> Unit
        ) {
            // Mirrors the first overload except that the callback goes to onValueWithState and
            // onValueChange is left out.
            StandardTextField(
                modifier = modifier,
                value = value,
                state = state,
                label = label,
                leadingIconRes = leadingIconRes,
                leadingIconTint = leadingIconTint,
                trailingIconRes = trailingIconRes,
                helperText = helperText,
                trailingIconClicked = trailingIconClicked,
                validation = validation,
                onValueWithState = onValueChangedWithState,
                onValueToState = onValueToState,
                error = error,
                readOnly = readOnly,
                placeholder = placeholder,
                suffix = suffix,
                type = type,
                singleLine = true,
                maxLines = 1,
                onClicked = onCLicked,
                onValueFilter = filter,
                textToolbar = textToolbar,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLineConstraint = singleLineConstraint,
                values = values,
                alpha = alpha
            )
        }
    }

    /**
     * DropDown takes a required onClicked and has no value-change callback, so text edits are not
     * reported through this entry point. state defaults to CTextFieldState.DropDown, while
     * onValueToState still defaults to returning CTextFieldState.Default for any input. Test tags
     * arrive under the parameter name text.
     */
    @Composable
    fun DropDown(
        modifier: Modifier? = Modifier,
        value: String? = "",
        state: CTextFieldState? = CTextFieldState.DropDown,
        label: String,
        leadingIconRes: Int? = null,
        leadingIconTint: Color = Color.Unspecified,
        trailingIconRes: Int? = null,
        helperText: String? = null,
        trailingIconClicked: (() -> Unit)? = null,
        validation: TextFieldValidation? = TextFieldValidation.defaultValidation(),
        onValueToState: ((String) -> CTextFieldState)? = { CTextFieldState.Default },
        error: String? = null,
        placeholder: String? = "",
        suffix: String? = "",
        readOnly: Boolean = false,
        type: CTextFieldType? = CTextFieldType.STANDARD,
        onClicked: () -> Unit,
        filter: ((AnnotatedString, Int) -> Boolean)? = null,
        text: TextFieldTestTags = TextFieldTestTags(),
        alpha: Float = 1f,
        textToolbar: TextToolbar? = LocalTextToolbar.current
    ) {
        // singleLineConstraint is fixed to true here, unlike Default, where the caller chooses it.
        // visualTransformation, keyboardOptions and keyboardActions are not passed, so
        // StandardTextField's own values for them apply.
        StandardTextField(
            modifier = modifier,
            value = value,
            state = state,
            label = label,
            leadingIconRes = leadingIconRes,
            leadingIconTint = leadingIconTint,
            trailingIconRes = trailingIconRes,
            helperText = helperText,
            trailingIconClicked = trailingIconClicked,
            validation = validation,
            onValueToState = onValueToState,
            error = error,
            readOnly = readOnly,
            placeholder = placeholder,
            suffix = suffix,
            type = type,
            singleLine = true,
            maxLines = 1,
            onClicked = onClicked,
            onValueFilter = filter,
            textToolbar = textToolbar,
            singleLineConstraint = true,
            values = text,
            alpha = alpha
        )
    }
}
