/*
 * Lays out a checkbox and a block of title text side by side in one Compose row, with the checkbox
 * on either side. Taps on the row, the checkbox or the text all lead to the same onCheckedChange
 * callback. Row taps and checkbox taps share one throttle, and text and link taps go through a
 * second throttle. The text side writes two remembered states, the title's line count and a
 * single-line flag, from its layout callbacks. The row reads the flag to choose between centring
 * its children and aligning them to the top. For text and link taps, onTextClick and onLinkClick
 * run first, and a true result stops the toggle.
 */
package my.com.dorrevia.uikit_v2.checkbox.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxColors
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxState
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxAttr
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxTestTags
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxWithTextAttr
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.textlink.ui.TextLink

/**
 * Public entry point. The default checkBoxWithTextAttr wraps checkBoxAttr with theme typography
 * and colours. Each default throttle is built from its interval parameter, which is declared
 * before it so the default can refer to it.
 */
@Composable
fun CheckboxWithTextComponent(
    checked: ToggleableState,
    text: String,
    errorText: String = "",
    onCheckedChange: (() -> Unit)?,
    onTextClick: (() -> Boolean)? = null,
    onLinkClick: ((link: String, index: Int) -> Boolean)? = null,
    modifier: Modifier = Modifier,
    checkBoxAttr: CheckboxAttr,
    checkBoxWithTextAttr: CheckboxWithTextAttr = CheckboxWithTextAttr(
        checkboxAttr = checkBoxAttr,
        titleTextStyle = TngdAppTheme.typography.body,
        titleTextColor = TngdAppTheme.colors.tngdTextStrong,
        errorTextStyle = TngdAppTheme.typography.xSmall,
        errorTextColor = TngdAppTheme.colors.tngdTextAlert
    ),
    checkboxOnRight: Boolean = false,
    checkState: CCheckboxState = CCheckboxState.Enabled,
    checkboxThrottleInterval: Float,
    checkboxThrottle: ThrottleClickImpl = ThrottleClickImpl(checkboxThrottleInterval),
    textThrottleInterval: Float,
    testTags: CheckboxTestTags,
    textThrottle: ThrottleClickImpl = ThrottleClickImpl(textThrottleInterval)
) {
    // remember keeps the throttle instance from the first composition, so its timing state
    // survives recomposition. A new default instance, or a changed interval, passed later does not
    // reach the row or the checkbox.
    val checkboxThrottleImpl = remember { checkboxThrottle }
    val textThrottleImpl = remember { textThrottle }
    // Starts true, so the row is centred until a text layout callback reports more than one line
    // or an error message lays out.
    var isSingleLine = remember {mutableStateOf(true)}
    // Title line count from the last TextLink layout. It stays 0 before the first layout, which
    // textPart treats as single-line.
    val lineCount = remember { mutableStateOf(0) }

    TngdTheme(TextStyleVersion.VERSION_1) {
        val interactionSource = remember { MutableInteractionSource() }
        // The whole row is clickable with no ripple, and a tap anywhere outside the inner controls
        // toggles through the shared checkbox throttle, except while Disabled.
        Row(
            modifier = modifier.then(checkBoxWithTextAttr.modifier)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if (checkState != CCheckboxState.Disabled) onCheckedChange?.let {
                            // This is the same throttle instance handed to checkBoxPart, so a tap
                            // on the row and a tap on the checkbox count against one shared
                            // interval.
                            checkboxThrottleImpl.processThrottle(onClickAction = it)
                        }
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            // Top-align once the text wraps or an error message is shown
            verticalAlignment = if (isSingleLine.value) Alignment.CenterVertically else Alignment.Top
        ) {
            // When checkboxOnRight is false the order is checkbox, gap, text. When it is true the
            // order is text, gap, checkbox, and the same two helpers are called with identical
            // arguments.
            if (checkboxOnRight.not()) {
                checkBoxPart(
                    tags = testTags,
                    state = checked,
                    onCheckedChange = onCheckedChange,
                    checkBoxAttr = checkBoxAttr,
                    checkState = checkState,
                    checkboxClickImpl = checkboxThrottleImpl
                )
            } else {
                textPart(
                    tags = testTags,
                    isSingleLine = isSingleLine,
                    lineCount = lineCount,
                    text = text,
                    attr = checkBoxWithTextAttr,
                    onTextClick = onTextClick,
                    onLinkClick = onLinkClick,
                    onCheckedChange = onCheckedChange,
                    impl = textThrottleImpl,
                    checkState = checkState,
                    errorText = errorText
                )
            }
            // The 8dp gap sits between the two parts whichever side the checkbox is on.
            Spacer(modifier = Modifier.width(8.dp))
            if (checkboxOnRight.not()) {
                textPart(
                    tags = testTags,
                    isSingleLine = isSingleLine,
                    lineCount = lineCount,
                    text = text,
                    attr = checkBoxWithTextAttr,
                    onTextClick = onTextClick,
                    onLinkClick = onLinkClick,
                    onCheckedChange = onCheckedChange,
                    impl = textThrottleImpl,
                    checkState = checkState,
                    errorText = errorText
                )
            } else {
                checkBoxPart(
                    tags = testTags,
                    state = checked,
                    onCheckedChange = onCheckedChange,
                    checkBoxAttr = checkBoxAttr,
                    checkState = checkState,
                    checkboxClickImpl = checkboxThrottleImpl
                )
            }
        }
    }
}

/**
 * Forwards to CheckboxComponent and passes the throttle shared with the row's click handler, so
 * both paths use one throttle.
 */
@Composable
private fun checkBoxPart(
    tags: CheckboxTestTags,
    state: ToggleableState,
    onCheckedChange: (() -> Unit)?,
    checkBoxAttr: CheckboxAttr,
    checkState: CCheckboxState,
    checkboxClickImpl: ThrottleClickImpl
) {
    CheckboxComponent(
        checked = state,
        onClick = onCheckedChange,
        checkBoxAttr = checkBoxAttr,
        checkState = checkState,
        checkboxTestTag = tags.checkboxTestTag,
        onThrottleClick = checkboxClickImpl
    )
}

/**
 * Declared on RowScope so that weight(1f) is available. The text column takes whatever width the
 * checkbox and gap leave, so long titles wrap instead of pushing the checkbox out of the row.
 */
@Composable
private fun RowScope.textPart(
    tags: CheckboxTestTags,
    isSingleLine: MutableState<Boolean>,
    lineCount: MutableState<Int>,
    text: String,
    attr: CheckboxWithTextAttr,
    onTextClick: (() -> Boolean)?,
    onLinkClick: ((String, Int) -> Boolean)?,
    onCheckedChange: (() -> Unit)?,
    impl: ThrottleClickImpl,
    checkState: CCheckboxState,
    errorText: String
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RenderTextComponent(
            isSingleLine = isSingleLine,
            lineCount = lineCount,
            text = text,
            attr = attr,
            onTextClick = onTextClick,
            onLinkClick = onLinkClick,
            onCheckedChange = onCheckedChange,
            impl = impl,
            textTestTag = tags.textTestTag,
            checkState = checkState
        )
        // Both conditions are required. For example, the Error state with an empty errorText shows
        // no message and takes the else branch.
        if (checkState == CCheckboxState.Error && errorText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The layout callback of this Text sets isSingleLine to false every time the message
            // lays out. The row then top-aligns even when the title fits on one line.
            Text(
                modifier = Modifier.wrapContentSize()
                    .addTestTag(tags.errorTextTag),
                text = errorText,
                style = attr.errorTextStyle,
                color = attr.errorTextColor,
                onTextLayout = { textLayoutResult ->
                    textLayoutResult.lineCount
                    isSingleLine.value = false
                }
            )
        } else {
            // Runs during composition whenever no message is shown, rebuilding the flag from the
            // last title line count. For example, 1 gives true, 3 gives false, and 0 before any
            // layout gives true. This lets the row go back to centring after an error is cleared.
            isSingleLine.value = lineCount.value <= 1
        }
    }
}

/**
 * Renders the title through TextLink using the text throttle, which is separate from the checkbox
 * throttle. The title colour is merged into the style with copy. The onTextLayout callback keeps
 * lineCount and isSingleLine in step with the laid-out text: a title that wraps to 2 lines stores
 * 2 and false, which makes the row top-align.
 */
@Composable
private fun RenderTextComponent(
    isSingleLine: MutableState<Boolean>,
    lineCount: MutableState<Int>,
    text: String,
    attr: CheckboxWithTextAttr,
    onTextClick: (() -> Boolean)?,
    onLinkClick: ((String, Int) -> Boolean)? = null,
    onCheckedChange: (() -> Unit)?,
    impl: ThrottleClickImpl,
    textTestTag: String,
    checkState: CCheckboxState
) {
    TextLink(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        text = text,
        style = attr.titleTextStyle.copy(color = attr.titleTextColor),
        onClick = {
            try {
                // A true result means the caller handled the tap, and the checkbox is not toggled.
                // A null callback gives null, and false also falls through to the toggle.
                val onClickConsumed = onTextClick?.invoke()
                if (onClickConsumed == true) {
                    return@TextLink
                }
                // Only the Disabled state blocks the toggle, so Enabled and Error taps on the text
                // still call onCheckedChange. Any exception thrown by either callback is caught
                // and dropped here.
                if (checkState != CCheckboxState.Disabled) {
                    onCheckedChange?.let { it1 -> it1() }
                }
            } catch (_: Exception) {
            }
        },
        onAnnotationClick = { link, index ->
            try {
                // Same rule for annotated links: the link string and its index go to onLinkClick
                // first, and only a result other than true goes on to the toggle.
                val onLinkClickConsumed = onLinkClick?.invoke(link, index)
                if (onLinkClickConsumed == true) return@TextLink

                // As with plain text taps, only Disabled suppresses the toggle after an unconsumed
                // link tap.
                if (checkState != CCheckboxState.Disabled) {
                    onCheckedChange?.let { it1 -> it1() }
                }

            } catch (_: Exception) {
            }

        },
        throttleClick = impl,
        textTestTag = textTestTag,
        onTextLayout = { textLayoutResult ->
            lineCount.value = textLayoutResult.lineCount
            isSingleLine.value = textLayoutResult.lineCount <= 1
        }
    )
}

/**
 * Previews the checked state as Enabled and as Disabled. The callbacks are null and both throttle
 * intervals are 0, so taps in the preview do nothing.
 */
@Preview
@Composable
fun CheckboxWithTextCheckedPreview() {
    // Stacks the variants vertically so they can be compared in one preview.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CheckboxWithTextComponent(
            checked = ToggleableState(true),
            text = "Testing Text",
            onCheckedChange = null,
            checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkboxOnRight = false,
            checkState = CCheckboxState.Enabled,
            checkboxThrottleInterval = 0f,
            textThrottleInterval = 0f,
            testTags = CheckboxTestTags()
        )

        CheckboxWithTextComponent(
            checked = ToggleableState(true),
            text = "Testing Text",
            onCheckedChange = null,
            checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkboxOnRight = false,
            checkState = CCheckboxState.Disabled,
            checkboxThrottleInterval = 0f,
            textThrottleInterval = 0f,
            testTags = CheckboxTestTags()
        )
    }
}

/**
 * Previews the unchecked state as Enabled, Disabled and Error. Only the last one supplies a
 * non-empty errorText, so it is the one that shows the message and the top-aligned layout.
 */
@Preview
@Composable
fun CheckboxWithTextUncheckedPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CheckboxWithTextComponent(
            checked = ToggleableState(false),
            text = "Testing Text",
            onCheckedChange = null,
            checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkboxOnRight = false,
            checkState = CCheckboxState.Enabled,
            checkboxThrottleInterval = 0f,
            textThrottleInterval = 0f,
            testTags = CheckboxTestTags()
        )

        CheckboxWithTextComponent(
            checked = ToggleableState(false),
            text = "Testing Text",
            onCheckedChange = null,
            checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkboxOnRight = false,
            checkState = CCheckboxState.Disabled,
            checkboxThrottleInterval = 0f,
            textThrottleInterval = 0f,
            testTags = CheckboxTestTags()
        )

        // Error state with a message exercises the error branch in textPart, whose layout callback
        // forces isSingleLine to false.
        CheckboxWithTextComponent(
            checked = ToggleableState(false),
            text = "Testing Text",
            errorText = "Testing Error Text",
            onCheckedChange = null,
            checkBoxAttr = CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkboxOnRight = false,
            checkState = CCheckboxState.Error,
            checkboxThrottleInterval = 0f,
            textThrottleInterval = 0f,
            testTags = CheckboxTestTags()
        )
    }
}
