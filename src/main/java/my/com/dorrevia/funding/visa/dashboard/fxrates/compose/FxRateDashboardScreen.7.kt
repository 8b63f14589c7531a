package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.visualtransformation.CurrencyAmountInputVisualTransformation
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun CurrencyInputTextField(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    value: TextFieldValue,
    suffix: String,
    isError: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean
) {
    var isFocused by remember { mutableStateOf(false) }
    // Records whether the unfocused Text overflowed its width. It is written on every layout of
    // that Text and not read here.
    val hasTextOverflow = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Made without remember, so a new transformation is built on every recomposition;
    // fixedCursorAtTheEnd keeps the caret after the last digit.
    val visualTransformation = CurrencyAmountInputVisualTransformation(
        fixedCursorAtTheEnd = true,
    )
    // Text drawn over the unfocused field: the filter's transformed output, so it matches the
    // formatting applied while typing.
    val amountText = visualTransformation.filter(value.annotatedString).text.text

    Row(
        modifier = modifier.then(
            Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = if (isError) {
                        cColor().tngdBorderAlert
                    } else if (isFocused) {
                        cColor().tngdBorderActive
                    } else {
                        cColor().tngdBorderMedium
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        focusRequester.requestFocus()
                    }
                )
        )
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ){
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    // Invisible while unfocused; the formatted amount text is drawn over it instead
                    modifier = inputModifier.then(
                        Modifier
                            .fillMaxWidth()
                            .alpha(if (isFocused) 1f else 0f)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // The caller's callback runs before local state updates; it
                                // receives every focus change, including the loss of focus.
                                onFocusChanged?.invoke(it)
                                // Drives the border colour, the text colour, the field's alpha and
                                // whether the overlay Text is shown, so all four switch together
                                // on each focus change.
                                isFocused = it.isFocused
                            }
                    ),
                    textStyle = textStyle.copy(
                        color = if (isError) {
                            cColor().tngdTextAlert
                        } else if (isFocused) {
                            cColor().tngdTextActive
                        } else {
                            cColor().tngdTextStrong
                        },
                    ),
                    cursorBrush = SolidColor(cColor().tngdTextActive),
                    keyboardOptions = keyboardOptions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                )
                // Only one of the two is visible at a time. When unfocused, this ellipsized Text
                // shows the amount and the field underneath has alpha 0, so long amounts truncate
                // with an ellipsis instead of scrolling.
                if (isFocused.not()) {
                    Text(
                        text = amountText,
                        modifier = inputModifier.then(Modifier.fillMaxWidth()),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = textStyle,
                        onTextLayout = {
                            hasTextOverflow.value = it.hasVisualOverflow
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Not limited to one line, so the ellipsis only applies if its width is constrained.
            Text(
                text = suffix,
                overflow = TextOverflow.Ellipsis,
                color = cColor().tngdTextDisabled,
                style = cTextStyle().small
            )
        }
    }
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun CustomTopAppBar(
    i18n: IVisaFxRateDashboardI18n,
    events: VisaFxRateDashboardEvents
) {
    Box(
        modifier = Modifier.padding(vertical = 11.dp)
    ) {
        // Empty trailing content: the bar shows only the title and back action.
        ComposeTopBar(
            title = i18n.pageTitle,
            onBackClick = { events.onTopBarBackClick() }
        ) {
        }
    }
}
