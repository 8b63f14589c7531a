/*
 * Builds the composable content of a text field's decoration box. The slots, paddings, styles,
 * colors and interaction source are fixed when the object is created. invoke then receives the
 * animated values, which are label progress, label colors and prefix/suffix alpha, and wraps each
 * slot present in a Decoration with its color and text style. It passes the results, with a
 * rounded container, to TextFieldLayout. A slot given as null stays null, so no wrapper is built
 * for it.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldColor
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldTextStyle
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldStyle

/**
 * Content of the text field decoration box: wraps each slot in its styled decoration
 * and hands them to [TextFieldLayout].
 */
internal class TextFieldDecorationBoxLambda(
    private val label: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val leading: @Composable (() -> Unit)?,
    private val trailing: @Composable (() -> Unit)?,
    private val supportingText: @Composable (() -> Unit)?,
    private val paddingValues: PaddingValues,
    private val innerTextField: @Composable () -> Unit,
    private val cTextFieldStyle: CTextFieldStyle,
    private val colors: CStandardTextFieldColor,
    private val textFieldTextStyle: CStandardTextFieldTextStyle,
    private val interactionSource: InteractionSource
) :
    @Composable
    (Float, Color, Color, Float, Float) -> Unit {
    /**
     * The class is itself a five-argument composable function type. Callers pass labelProgress,
     * label text color, label content color, a fraction not read here, and prefixSuffixAlpha, in
     * that order. Every call rebuilds the wrapped lambdas from these values.
     */
    @Composable
    override fun invoke(
        labelProgress: Float,
        labelTextColor: Color,
        labelContentColor: Color,
        unusedFraction: Float,
        prefixSuffixAlpha: Float
    ) {
        val decoratedLabel: @Composable (() -> Unit)? = if (label == null) null else {
            {
                // The label style is interpolated between the unfocused and focused styles by
                // labelProgress. At 0 it equals labelUnfocused and at 1 labelFocused, and 0.5
                // lands halfway between values such as font size. The color is then replaced by
                // labelTextColor, so neither style's own color is used.
                Decoration(
                    labelContentColor,
                    lerp(
                        cTextFieldStyle.labelUnfocused,
                        cTextFieldStyle.labelFocused, labelProgress
                    ).copy(color = labelTextColor),
                    label
                )
            }
        }
        // Prefix and suffix are only shown while they are at least partly visible
        val decoratedPrefix: @Composable (() -> Unit)? = if (prefix != null && prefixSuffixAlpha > 0f) {
            {
                // Alpha sits on a wrapping Box so the whole decorated prefix fades with
                // prefixSuffixAlpha, for example at half opacity when it is 0.5.
                Box(
                    modifier = Modifier.alpha(prefixSuffixAlpha),
                    contentAlignment = Alignment.TopStart
                ) {
                    Decoration(
                        colorResource(id = colors.leadingColor),
                        textFieldTextStyle.prefixTextStyle,
                        prefix
                    )
                }
            }
        } else {
            // With no prefix, or an alpha of 0 or below, no prefix lambda is built and
            // TextFieldLayout receives null for this slot.
            null
        }
        // Mirrors the prefix rule. It uses the same alpha, so prefix and suffix always fade
        // together.
        val decoratedSuffix: @Composable (() -> Unit)? = if (suffix != null && prefixSuffixAlpha > 0f) {
            {
                Box(
                    modifier = Modifier.alpha(prefixSuffixAlpha),
                    contentAlignment = Alignment.TopStart
                ) {
                    Decoration(
                        colorResource(id = colors.suffixColor),
                        cTextFieldStyle.suffixText,
                        suffix
                    )
                }
            }
        } else {
            null
        }
        // Unlike prefix and suffix, leading content is not faded and is built whenever it is
        // non-null.
        val decoratedLeading: @Composable (() -> Unit)? = if (leading == null) null else {
            {
                Decoration(
                    colorResource(id = colors.leadingColor),
                    cTextFieldStyle.prefixText,
                    leading
                )
            }
        }
        val decoratedTrailing: @Composable (() -> Unit)? = if (trailing == null) null else {
            {
                Decoration(
                    colorResource(id = colors.trailingColor),
                    textFieldTextStyle.supportingTextStyle,
                    trailing
                )
            }
        }
        val decoratedSupportingText: @Composable (() -> Unit)? = if (supportingText == null) null else {
            {
                Decoration(
                    colorResource(id = colors.supportingTextColor),
                    cTextFieldStyle.supportingTextFocused,
                    supportingText
                )
            }
        }
        // The outer Box is tagged with the layout id "Container". propagateMinConstraints passes
        // its minimum size to the inner Box, so the background and indicator fill the whole
        // container.
        val container: @Composable () -> Unit = {
            Box(
                modifier = Modifier.layoutId("Container"),
                propagateMinConstraints = true
            ) {
                // Clipping comes before background, so the background is drawn inside the 8dp
                // rounded corners. indicatorLine receives the interaction source and the indicator
                // color resource.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(cColor().tngdBackgroundDefaultLight)
                        .indicatorLine(
                            true,
                            interactionSource,
                            colorResource(id = colors.indicatorColor)
                        )
                )
            }
        }
        // The wrapped leading and trailing lambdas are passed together with the raw leading and
        // trailing ones, which keep their original null-ness.
        TextFieldLayout(
            labelProgress,
            paddingValues,
            container,
            decoratedLeading,
            decoratedTrailing,
            leading,
            trailing,
            decoratedPrefix,
            decoratedSuffix,
            decoratedLabel,
            innerTextField,
            decoratedSupportingText
        )
    }
}
