/*
 * Wraps Compose's BasicTextField in a reusable text field and adds a preview that shows it in use.
 * The composable replaces the text toolbar for its subtree, tags the field for tests, and makes a
 * disabled field clickable. It resolves the cursor color from a resource and hands every icon,
 * prefix, suffix, placeholder and supporting-text slot to CTextFieldDecorationBox together with
 * the colors, input phase and style. The preview builds a standard field whose state comes from a
 * check on the entered text.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.EmptyTextToolbar
import my.com.dorrevia.uikit_v2.common.domain.addModifierIf
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldColor
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldTextStyle
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.InputPhase
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldTestTags

/**
 * Every parameter is passed on to BasicTextField, the decoration box or the modifier chain. The
 * toolbar default reads LocalTextToolbar.current at the call site, so callers that omit it keep
 * the toolbar already in scope. Only onValueChange sees edits: value is not stored here, so the
 * caller must feed the new text back in.
 */
@Composable
fun TextFieldComponent(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    testTags: TextFieldTestTags,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource,
    colors: CStandardTextFieldColor,
    inputPhase: InputPhase,
    inputTextStyle: TextStyle,
    toolbar: TextToolbar? = LocalTextToolbar.current,
    textFieldTextStyle: CStandardTextFieldTextStyle,
    onClick: () -> Unit = {},
) {
    // The toolbar provided here applies to the field and its decoration only. The preview uses
    // this to pass EmptyTextToolbar instead of the usual copy and paste toolbar.
    CompositionLocalProvider(LocalTextToolbar provides toolbar) {
        // The same interactionSource goes to the field and to the decoration box, so focus and
        // press state seen by the decoration match the real input. The cursor color is stored as a
        // resource id in colors and is resolved with colorResource on each composition.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth().addTestTag(testTags.textField)
                // A disabled field still reports taps through onClick
                .addModifierIf(
                    modifier = Modifier.clickableWithoutRipple(onClick = onClick),
                    condition = { !enabled },
                ),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = inputTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colorResource(colors.cursorColor)),
            decorationBox = @Composable { innerTextField ->
                CTextFieldDecorationBox(
                    innerTextField = innerTextField,
                    interactionSource = interactionSource,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    prefix = prefix,
                    placeholder = placeholder,
                    supportingText = supportingText,
                    suffix = suffix,
                    colors = colors,
                    inputPhase = inputPhase,
                    textFieldTextStyle = textFieldTextStyle,
                )
            },
        )
    }
}

/**
 * A design-time preview of a single standard field on a white, full-size background.
 */
@Preview
@Composable
private fun Previewa() {
    // The column pins the field to the top-start corner so it renders at its natural height.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The value is the literal "Error", so the field opens in the error state. The trailing
        // lambda ignores both of its arguments.
        CTextField.Standard.Default(
            modifier = Modifier,
            value = "Error",
            leadingIcon = R.drawable.icon_wrapper_16px,
            trailingIcon = R.drawable.icon_wrapper_16px,
            stateCheck = {
                if (it == "Error") {
                    // Only the exact string "Error" gives the error state with "Error info" as its
                    // message.
                    CTextFieldState.Error("Error info")
                } else {
                    // Any other text, such as "error" in lowercase or an empty string, falls back
                    // to Default.
                    CTextFieldState.Default
                }
            },
            placeholder = "Input 'Error' to show Error state",
            singleLine = true,
            toolbar = EmptyTextToolbar(),
            testTags = TextFieldTestTags(),
        ) { _, _ ->
        }
    }
}
