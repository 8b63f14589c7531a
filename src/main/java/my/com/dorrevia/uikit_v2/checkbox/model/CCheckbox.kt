/*
 * Builds themed checkbox composables: a bare checkbox, and labelled variants that take their text
 * styles and colors from TngdAppTheme and hand drawing to CheckboxWithTextComponent or
 * CheckboxComponent. Each public composable creates a CheckboxAttr with the default colors. The
 * labelled variants also derive a CheckboxWithTextAttr from the state, plus a color type for
 * Acceptance. The caller's Boolean is wrapped in a ToggleableState, and a click reports the
 * inverse of that Boolean through onCheckChanged. The caller therefore owns the checked value and
 * must pass the new value back in for the box to change. A null onCheckChanged makes the click
 * handler null as well.
 */
package my.com.dorrevia.uikit_v2.checkbox.model

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.checkbox.ui.CheckboxComponent
import my.com.dorrevia.uikit_v2.checkbox.ui.CheckboxWithTextComponent
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Default holds the Primary and Secondary labelled variants, whose labels use body typography. The
 * companion holds Acceptance and the bare Checkbox, so those are called on CCheckbox directly.
 */
sealed class CCheckbox {
    object Default : CCheckbox() {
        @Composable
        private fun generateCheckboxTextAttr(
            attr: CheckboxAttr,
            state: CCheckboxState
        ): CheckboxWithTextAttr {

            // Only the Disabled state switches the label to the disabled color, and every other
            // state uses the strong text color.
            val labelTextColor: Color =
                if (state == CCheckboxState.Disabled)
                    TngdAppTheme.colors.tngdTextDisabled
                else
                    TngdAppTheme.colors.tngdTextStrong

            //same for all states
            val errorTextColor: Color = TngdAppTheme.colors.tngdTextAlert

            // The label uses body typography and the error line uses xSmall, so the label is
            // larger than the error text.
            return CheckboxWithTextAttr(
                checkboxAttr = attr,
                titleTextStyle = TngdAppTheme.typography.body,
                titleTextColor = labelTextColor,
                errorTextStyle = TngdAppTheme.typography.xSmall,
                errorTextColor = errorTextColor
            )
        }

        @Composable
        fun Primary(
            checked: Boolean,
            text: String,
            onCheckChanged: ((Boolean) -> Unit)? = null,
            state: CCheckboxState = CCheckboxState.Enabled,
            tags: CheckboxTestTags = CheckboxTestTags(),
            startPadding: Float = 0f,
            urlClickDelay: Float = 1f
        ) {

            // The checkbox colors never vary with state here, and enabled or disabled appearance
            // reaches the component only through checkState.
            val checkboxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default())

            val checboxWithTextAttr = generateCheckboxTextAttr(
                checkboxAttr,
                state
            )
            // startPadding is read as dp, and checkbox taps use the zero interval constant while
            // text taps use urlClickDelay, which defaults to 1.
            CheckboxWithTextComponent(
                checked = ToggleableState(checked),
                text = text,
                checkState = state,
                modifier = Modifier.padding(start = startPadding.dp),
                checkboxThrottleInterval = defaultCheckboxClickIntervalSecond,
                textThrottleInterval = urlClickDelay,
                checkBoxAttr = checkboxAttr,
                checkBoxWithTextAttr = checboxWithTextAttr,
                onCheckedChange = if (onCheckChanged != null) {
                    {
                        // The value sent back is the negation of the checked argument captured at
                        // composition, for example checked = true reports false. No value is read
                        // from the component.
                        onCheckChanged(!checked)
                    }
                } else null,
                testTags = tags
            )
        }

        @Composable
        fun Secondary(
            checked: Boolean,
            text: String,
            onCheckChanged: ((Boolean) -> Unit)? = null,
            state: CCheckboxState = CCheckboxState.Enabled,
            tags: CheckboxTestTags = CheckboxTestTags(),
            startPadding: Float = 0f,
            urlClickDelay: Float = 1f
        ) {

            val checkboxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default())

            val checboxWithTextAttr = generateCheckboxTextAttr(
                checkboxAttr,
                state
            )
            // The call is the same as Primary except for checkboxOnRight = true, which places the
            // box on the right of the text.
            CheckboxWithTextComponent(
                checked = ToggleableState(checked),
                text = text,
                checkboxOnRight = true,
                checkState = state,
                modifier = Modifier.padding(start = startPadding.dp),
                checkboxThrottleInterval = defaultCheckboxClickIntervalSecond,
                textThrottleInterval = urlClickDelay,
                checkBoxAttr = checkboxAttr,
                checkBoxWithTextAttr = checboxWithTextAttr,
                onCheckedChange = if (onCheckChanged != null) {
                    {
                        onCheckChanged(!checked)
                    }
                } else null,
                testTags = tags
            )
        }
    }

    companion object {
        /**
         * This differs from Default's helper by taking a color type and using xSmall for the
         * title. Disabled still takes priority over the type: a Disabled DARK checkbox gets the
         * disabled color, not the strong one.
         */
        @Composable
        private fun generateCheckboxTextAttr(
            type: CCheckboxColorType,
            attr: CheckboxAttr,
            state: CCheckboxState
        ): CheckboxWithTextAttr {

            val labelTextColor: Color = if (state == CCheckboxState.Disabled)
                TngdAppTheme.colors.tngdTextDisabled
            else
                when (type) {
                    // LIGHT uses the medium text color and DARK uses the strong one, so LIGHT is
                    // the lower-contrast label.
                    CCheckboxColorType.LIGHT -> TngdAppTheme.colors.tngdTextMedium
                    CCheckboxColorType.DARK -> TngdAppTheme.colors.tngdTextStrong
                }

            //same for all states
            val errorTextColor: Color = TngdAppTheme.colors.tngdTextAlert

            return CheckboxWithTextAttr(
                checkboxAttr = attr,
                titleTextStyle = TngdAppTheme.typography.xSmall,
                titleTextColor = labelTextColor,
                errorTextStyle = TngdAppTheme.typography.xSmall,
                errorTextColor = errorTextColor
            )
        }

        /**
         * This variant adds an error line, a link callback that receives a String and an Int, and
         * a warning callback. Both callbacks return a Boolean, and the shown code does not
         * interpret that result.
         */
        @Composable
        fun Acceptance(
            checked: Boolean,
            text: String,
            errorText: String,
            onCheckChanged: ((Boolean) -> Unit)? = null,
            onLinkPressed: ((String, Int) -> Boolean)? = null,
            onWarningPressed: (() -> Boolean)? = null,
            type: CCheckboxAcceptanceType = CCheckboxAcceptanceType.PRIMARY,
            colorType: CCheckboxColorType = CCheckboxColorType.LIGHT,
            state: CCheckboxState = CCheckboxState.Enabled,
            tags: CheckboxTestTags = CheckboxTestTags(),
            startPadding: Float = 0f,
            urlClickDelay: Float = 1f,
        ) {

            val checkboxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default())

            // The when has no else branch, so adding an acceptance type makes this fail to compile
            // until the new type is mapped to a side.
            val isSecondary = when (type) {
                CCheckboxAcceptanceType.PRIMARY -> false
                CCheckboxAcceptanceType.SECONDARY -> true
            }

            val checboxWithTextAttr = generateCheckboxTextAttr(
                colorType,
                checkboxAttr,
                state
            )
            // onLinkPressed and onWarningPressed are forwarded unchanged as onLinkClick and
            // onTextClick, so either can stay null.
            CheckboxWithTextComponent(
                checked = ToggleableState(checked),
                text = text,
                errorText = errorText,
                checkboxOnRight = isSecondary,
                checkState = state,
                modifier = Modifier.padding(start = startPadding.dp),
                checkboxThrottleInterval = defaultCheckboxClickIntervalSecond,
                textThrottleInterval = urlClickDelay,
                checkBoxAttr = checkboxAttr,
                checkBoxWithTextAttr = checboxWithTextAttr,
                onCheckedChange = if (onCheckChanged != null) {
                    {
                        onCheckChanged(!checked)
                    }
                } else null,
                onLinkClick = onLinkPressed,
                onTextClick = onWarningPressed,
                testTags = tags
            )
        }

        @Composable
        fun Checkbox(
            checked: Boolean,
            onCheckChanged: ((Boolean) -> Unit)? = null,
            state: CCheckboxState = CCheckboxState.Enabled,
            tags: CheckboxTestTags = CheckboxTestTags(),
            startPadding: Float = 0f,
        ) {
            // This draws only the box with no text or error attributes, and it uses only the
            // checkbox tag from tags.
            CheckboxComponent(
                checked = ToggleableState(checked),
                onClick = if (onCheckChanged != null) {
                    {
                        onCheckChanged(!checked)
                    }
                } else null,
                checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
                checkState = state,
                modifier = Modifier.padding(start = startPadding.dp),
                checkboxTestTag = tags.checkboxTestTag
            )
        }
    }
}

/**
 * Every labelled variant passes this zero value as checkboxThrottleInterval, so callers cannot
 * change the checkbox interval.
 */
private const val defaultCheckboxClickIntervalSecond = 0F
private const val defaultTextClickIntervalSecond = 1F
