/*
 * Renders primary-style label chips in three sizes, and provides a text composable that shrinks
 * its font until the text fits the width. Each public size function builds a LabelAttr through its
 * matching private builder. The builder fixes the height, padding, type style and icon size, turns
 * the optional start and end LabelDrawable into sized drawable info, and picks colours for the
 * CLabelState through the generateLabelColor overloads. That LabelAttr is passed to LabelComponent
 * together with the caller's text and test tag. AutoSizeText keeps its style and a draw gate in
 * remembered state. Its onTextLayout callback writes a smaller size back after each layout that
 * overflows the width, which triggers another layout, and it opens the gate only once the text
 * fits or the floor is reached.
 */
package my.com.dorrevia.uikit_v2.label.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified

import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.label.model.CLabelState
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag
import my.com.dorrevia.uikit_v2.label.model.LabelAttr
import my.com.dorrevia.uikit_v2.label.model.LabelColorAttr
import my.com.dorrevia.uikit_v2.label.model.LabelComponentDrawableInfo
import my.com.dorrevia.uikit_v2.label.model.LabelDrawable

/**
 * Fixed-text variant of the shrink loop, with hard-coded text, colour and no wrapping. Its size
 * starts from the theme body style and is cut by 5% on each layout that overflows the width, so
 * 16sp becomes 15.2sp and then 14.44sp. Content is drawn only after a layout fits.
 */
@Composable
private fun AutoSize() {

    val defaultStyle = TngdAppTheme.typography.body
    val defaultTextSize = defaultStyle.fontSize

    val textStyle = remember {
        mutableStateOf(defaultStyle)
    }

    // Gate that hides the text while the font is still being shrunk, so the oversized intermediate
    // layouts are never painted.
    val readyToDraw = remember {
        mutableStateOf(false)
    }

    val text = "Testing 2"
    val modifier = Modifier.drawWithContent {
        if(readyToDraw.value) {
            drawContent()
        }
    }
    val color = Color.White
    val softWrap = false

    // Keyed on the default style and size, so the callback is rebuilt only when the theme body
    // style changes. Writing to textStyle inside it schedules another composition and layout with
    // the new style.
    val onTextLayout = remember(defaultStyle, defaultTextSize) {
        { result: TextLayoutResult ->
            if (result.didOverflowWidth) {
                if(defaultStyle.fontSize.isUnspecified) {
                    textStyle.value = textStyle.value.copy(fontSize = defaultTextSize)
                }
                // Each overflow step multiplies the current size by 0.95. The step stacks on the
                // size written by the previous layout, not on the default.
                textStyle.value = textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.95)
            }
            else {
                readyToDraw.value = true
            }
        }
    }

    // The style argument reads textStyle, so every write from onTextLayout feeds the next layout
    // pass.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        softWrap = softWrap,
        onTextLayout = onTextLayout,
        style = textStyle.value
    )
}


/**
 * Single-line style text that shrinks its font by 10% per layout pass until the text no longer
 * overflows its width. When minFontSize is set, shrinking stops at that size and the text is shown
 * even if it still overflows. Only width overflow is checked, so overflow in height alone never
 * triggers a shrink.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TngdAppTheme.typography.body,
    minFontSize: TextUnit = TextUnit.Unspecified

) {

    // The style is remembered per style, font size and text. The shrunken size stays in place
    // across recompositions and starts again when any of them changes.
    val textStyle = remember(style, fontSize, text) {
        mutableStateOf(if (fontSize.isUnspecified) style else style.copy(fontSize = fontSize))
    }

    // Shares its keys with textStyle, so a new style, fontSize or text hides the label again while
    // the shrink loop restarts from the full size.
    val readyToDraw = remember(style, fontSize, text) {
        mutableStateOf(false)
    }

    // Layout and measuring still run for every shrink step; only drawing waits until readyToDraw
    // is true.
    val modifier = modifier.drawWithContent {
        if (readyToDraw.value) {
            drawContent()
        }
    }

    // Shrinks the font step by step until the text fits, stopping at minFontSize when one is set
    val onTextLayout = remember(minFontSize, textStyle, readyToDraw) {
        { result: TextLayoutResult ->
            if (result.didOverflowWidth) {
                // When neither the style nor the fontSize argument gives a size, the size is
                // resolved from the style actually used for layout against Compose text defaults,
                // so the first shrink step works from a concrete value.
                val current = textStyle.value.fontSize.takeUnless { it.isUnspecified }
                    ?: resolveDefaults(result.layoutInput.style, result.layoutInput.layoutDirection).fontSize
                // Worked example: at 16sp the steps are 14.4sp, 12.96sp, 11.664sp, each taken only
                // after another overflowing layout.
                val next = current * 0.9f
                // Continuing the example with minFontSize 12sp: 11.664sp is at or below the floor,
                // so the size is clamped to 12sp and the gate opens at once. No further shrink is
                // tried, even if the text still overflows.
                if (minFontSize != TextUnit.Unspecified && next <= minFontSize) {
                    textStyle.value = textStyle.value.copy(fontSize = minFontSize)
                    readyToDraw.value = true
                } else {
                    textStyle.value = textStyle.value.copy(fontSize = next)
                }
            } else {
                // The first layout that fits the width ends the loop. Later layouts at this size
                // keep taking this branch, so the style is not written again.
                readyToDraw.value = true
            }
        }
    }

    // The style passed here carries the shrunken size that onTextLayout writes back. A specified
    // fontSize argument seeds that style, and the current size is passed as fontSize so the
    // shrink steps take effect.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textStyle.value.fontSize,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyle.value
    )
}

/**
 * Large primary label: combines the state colours and the large size attributes and hands them,
 * with the text and test tag, to LabelComponent.
 */
@Composable
fun LargePrimaryLabel(
    text: String,
    state: CLabelState.Primary,
    attr: ComponentAttr = ComponentAttr(),
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    LabelComponent(
        text = text,
        labelAttr = largeLabelAttr(TngdAppTheme, state, attr, startDrawable, endDrawable),
        testTag = testTag
    )
}

/**
 * Medium primary label. It differs from the large one only in the attribute builder it calls.
 */
@Composable
fun MediumPrimaryLabel(
    text: String,
    state: CLabelState.Primary,
    attr: ComponentAttr = ComponentAttr(),
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    LabelComponent(
        text = text,
        labelAttr = mediumLabelAttr(TngdAppTheme, state, attr, startDrawable, endDrawable),
        testTag = testTag
    )
}

/**
 * Small primary label, built from smallLabelAttr in the same way as the other two sizes.
 */
@Composable
fun SmallPrimaryLabel(
    text: String,
    state: CLabelState.Primary,
    attr: ComponentAttr = ComponentAttr(),
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    LabelComponent(
        text = text,
        labelAttr = smallLabelAttr(TngdAppTheme, state, attr, startDrawable, endDrawable),
        testTag = testTag
    )
}

/**
 * Preview that stacks every label size in Light Active, shows start, end and both icon slots, and
 * shows one label for each Dark promo state. One of the samples uses the image-component icon
 * path.
 */
@Composable
@Preview
fun PreviewLabel() {
    // Top and start alignment keep the labels stacked at their natural widths, so the size
    // differences are visible.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TngdTheme(TextStyleVersion.VERSION_1) {
        }
        LargePrimaryLabel(
            text = "Testing1",
            state = CLabelState.Primary.Light.Active,
            attr = ComponentAttr(),
            startDrawable = null,
            endDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            testTag = CLabelTestTag()
        )
        LargePrimaryLabel(
            text = "Testing12",
            state = CLabelState.Primary.Light.Active,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            endDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            testTag = CLabelTestTag()
        )
        MediumPrimaryLabel(
            text = "Testing",
            state = CLabelState.Primary.Light.Active,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            endDrawable = null,
            testTag = CLabelTestTag()
        )
        SmallPrimaryLabel(
            text = "Testing",
            state = CLabelState.Primary.Light.Active,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            endDrawable = null,
            testTag = CLabelTestTag()
        )
        LargePrimaryLabel(
            text = "Testing",
            state = CLabelState.Primary.Dark.PromoPrimary,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(
                R.drawable.tngd_filled_tick_circle_green,
                needTint = true,
                isUseImageComponent = true
            ),
            endDrawable = null,
            testTag = CLabelTestTag()
        )
        MediumPrimaryLabel(
            text = "Testing",
            state = CLabelState.Primary.Dark.PromoSecondary,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            endDrawable = null,
            testTag = CLabelTestTag()
        )
        SmallPrimaryLabel(
            text = "Testing",
            state = CLabelState.Primary.Dark.PromoTertiary,
            attr = ComponentAttr(),
            startDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, true),
            endDrawable = null,
            testTag = CLabelTestTag()
        )
    }
}

/**
 * Routes a Primary state to the Light or Dark overload. The when has no else branch, so adding
 * another Primary subtype stops compiling until a branch is added here.
 */
@Composable
private fun generateLabelColor(
    theme: TngdAppTheme,
    state: CLabelState.Primary
): LabelColorAttr {
    return when (state) {
        is CLabelState.Primary.Light -> generateLabelColor(theme, state)
        is CLabelState.Primary.Dark -> generateLabelColor(theme, state)
    }
}

/**
 * Builds the LabelAttr for the large size. Only the modifier and widthSize come from the caller's
 * ComponentAttr. Corner radius and border are fixed at 4dp and 1dp for every size.
 */
@Composable
private fun largeLabelAttr(
    theme: TngdAppTheme,
    state: CLabelState.Primary,
    attr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
) : LabelAttr {
    // The large label is 28dp high with 5/8dp padding, uses textLink type, and has 16dp icons.
    // This size forwards customTintColor to the drawables.
    return LabelAttr(
        modifier = attr.modifier,
        widthSize = attr.widthSize,
        textStyle = theme.typography.textLink,
        padding = ComponentPadding(
            top = 5.dp,
            bottom = 5.dp,
            start = 8.dp,
            end = 8.dp
        ),
        cornerRadiusAttr = CornerRadiusAttr(4.dp),
        colorAttr = generateLabelColor(theme, state),
        borderStroke = 1.dp,
        height = 28.dp,
        leftIconDrawable = if (startDrawable != null) {
            // Copies the caller's drawable, tint flag, image-component flag and custom tint, and
            // fixes the icon size for this label size.
            LabelComponentDrawableInfo(
                drawable = startDrawable.drawable,
                needTint = startDrawable.needTint,
                size = 16.dp,
                isUseImageComponent = startDrawable.isUseImageComponent,
                customTintColor = startDrawable.customTintColor
            )
        } else {
            // With no drawable given, this icon slot is left empty.
            null
        },
        rightIconDrawable = if (endDrawable != null) {
            LabelComponentDrawableInfo(
                drawable = endDrawable.drawable,
                needTint = endDrawable.needTint,
                size = 16.dp,
                isUseImageComponent = endDrawable.isUseImageComponent,
                customTintColor = endDrawable.customTintColor
            )
        } else {
            null
        }
    )
}

/**
 * Medium-size attributes: the same structure as the large builder, with a smaller type style,
 * padding and icon size.
 */
@Composable
private fun mediumLabelAttr(
    theme: TngdAppTheme,
    state: CLabelState.Primary,
    attr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
) : LabelAttr {
    // The medium label is 20dp high with 2/4dp padding, uses xxSmall type, and has 12dp icons.
    // customTintColor is forwarded to the drawables.
    return LabelAttr(
        modifier = attr.modifier,
        widthSize = attr.widthSize,
        textStyle = theme.typography.xxSmall,
        padding = ComponentPadding(
            top = 2.dp,
            bottom = 2.dp,
            start = 4.dp,
            end = 4.dp
        ),
        cornerRadiusAttr = CornerRadiusAttr(4.dp),
        colorAttr = generateLabelColor(theme, state),
        borderStroke = 1.dp,
        height = 20.dp,
        leftIconDrawable = if (startDrawable != null) {
            LabelComponentDrawableInfo(
                drawable = startDrawable.drawable,
                needTint = startDrawable.needTint,
                size = 12.dp,
                isUseImageComponent = startDrawable.isUseImageComponent,
                customTintColor = startDrawable.customTintColor
            )
        } else {
            null
        },
        rightIconDrawable = if (endDrawable != null) {
            LabelComponentDrawableInfo(
                drawable = endDrawable.drawable,
                needTint = endDrawable.needTint,
                size = 12.dp,
                isUseImageComponent = endDrawable.isUseImageComponent,
                customTintColor = endDrawable.customTintColor
            )
        } else {
            null
        }
    )
}

/**
 * Small-size attributes. They share the medium padding, so with 2dp top and bottom inside a 16dp
 * height, 12dp of height is left for the text and icon.
 */
@Composable
private fun smallLabelAttr(
    theme: TngdAppTheme,
    state: CLabelState.Primary,
    attr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
) : LabelAttr {
    // The small label is 16dp high with the same 2/4dp padding as medium, uses xxxSmall type, and
    // has 10dp icons. customTintColor is forwarded here too.
    return LabelAttr(
        modifier = attr.modifier,
        widthSize = attr.widthSize,
        textStyle = theme.typography.xxxSmall,
        padding = ComponentPadding(
            top = 2.dp,
            bottom = 2.dp,
            start = 4.dp,
            end = 4.dp
        ),
        cornerRadiusAttr = CornerRadiusAttr(4.dp),
        colorAttr = generateLabelColor(theme, state),
        borderStroke = 1.dp,
        height = 16.dp,
        leftIconDrawable = if (startDrawable != null) {
            // Icons are 10dp here, which fits inside the 12dp of height left after padding.
            LabelComponentDrawableInfo(
                drawable = startDrawable.drawable,
                needTint = startDrawable.needTint,
                size = 10.dp,
                isUseImageComponent = startDrawable.isUseImageComponent,
                customTintColor = startDrawable.customTintColor
            )
        } else {
            null
        },
        rightIconDrawable = if (endDrawable != null) {
            LabelComponentDrawableInfo(
                drawable = endDrawable.drawable,
                needTint = endDrawable.needTint,
                size = 10.dp,
                isUseImageComponent = endDrawable.isUseImageComponent,
                customTintColor = endDrawable.customTintColor
            )
        } else {
            null
        }
    )
}


/**
 * Maps each Light state to a background and text colour from the theme palette, one pair per
 * state.
 */
@Composable
private fun generateLabelColor(
    theme: TngdAppTheme,
    state: CLabelState.Primary.Light
): LabelColorAttr {
    return when (state) {
        CLabelState.Primary.Light.Default -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundLight,
                textColor = theme.colors.tngdTextMedium
            )
        }
        CLabelState.Primary.Light.Active -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundLightBlue,
                textColor = theme.colors.tngdTextActiveDark
            )
        }
        // Alert pairs the alert background with the pending-strong text colour, which is also used
        // as the PromoSecondary background in the Dark overload.
        CLabelState.Primary.Light.Alert -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundLightAlert,
                textColor = theme.colors.tngdPendingStrong
            )
        }
        CLabelState.Primary.Light.Pending -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundLightYellow,
                textColor = theme.colors.tngdPendingMedium
            )
        }
        CLabelState.Primary.Light.Success -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdSuccessLight,
                textColor = theme.colors.tngdSuccessVeryStrong
            )
        }
        CLabelState.Primary.Light.Fail -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdAlertLight,
                textColor = theme.colors.tngdAlertDefault
            )
        }
        CLabelState.Primary.Light.Disabled -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundDisabled,
                textColor = theme.colors.tngdTextDisabled
            )
        }
    }
}

/**
 * Maps each Dark promo state to its colours. Two of the three states share the very-light text
 * colour and differ only in background.
 */
@Composable
private fun generateLabelColor(
    theme: TngdAppTheme,
    state: CLabelState.Primary.Dark
): LabelColorAttr {
    return when (state) {
        CLabelState.Primary.Dark.PromoPrimary -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundTngdYellow,
                textColor = theme.colors.tngdTextPromoPrimary
            )
        }
        // PromoSecondary uses a strong pending colour as its fill rather than a background token,
        // with very-light text on top.
        CLabelState.Primary.Dark.PromoSecondary -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdPendingStrong,
                textColor = theme.colors.tngdTextVeryLight
            )
        }
        CLabelState.Primary.Dark.PromoTertiary -> {
            LabelColorAttr(
                backgroundColor = theme.colors.tngdBackgroundTngdBlue,
                textColor = theme.colors.tngdTextVeryLight
            )
        }
    }
}
