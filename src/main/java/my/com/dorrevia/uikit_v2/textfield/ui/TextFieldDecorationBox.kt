/*
 * Draws a text field's decoration around an inner text field. TransitionTextField turns the
 * current InputPhase into animated values: label progress, two label colors, placeholder opacity
 * and prefix/suffix opacity. It passes them to a content lambda, which CTextFieldDecorationBox
 * uses to fill the slots of TextFieldLayout. TextFieldLayout tags each slot with a layoutId, works
 * out the text insets from the icons present and gives the label progress to
 * DefaultTextFieldMeasurePolicy. The container slot draws a bottom line through the indicatorLine
 * modifier, whose thickness follows focus from the InteractionSource and whose color comes from
 * indicatorColor.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import android.annotation.SuppressLint
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.EmptyTextToolbar
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldColor
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldTextStyle
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldStyle
import my.com.dorrevia.uikit_v2.textfield.model.InputPhase
import my.com.dorrevia.uikit_v2.textfield.model.horizontalIconPadding
import my.com.dorrevia.uikit_v2.textfield.model.iconDefaultSizeModifier
import my.com.dorrevia.uikit_v2.textfield.model.minFocusedLabelLineHeight
import my.com.dorrevia.uikit_v2.textfield.model.minSupportingTextLineHeight
import my.com.dorrevia.uikit_v2.textfield.model.minTextLineHeight
import my.com.dorrevia.uikit_v2.textfield.model.prefixSuffixTextPadding

/**
 * Duration in milliseconds of the label progress, prefix/suffix opacity, label color and indicator
 * border animations.
 */
internal const val AnimationDuration = 150

/**
 * Used twice: as the length of the placeholder fade from Focused to UnfocusedEmpty, and as the
 * delay before the other placeholder fades. Since 67 + 83 = 150, a delayed fade ends together with
 * the AnimationDuration tweens.
 */
internal const val PlaceholderAnimationDelayOrDuration = 67

/**
 * Length of the delayed placeholder fade that starts after PlaceholderAnimationDelayOrDuration.
 */
internal const val PlaceholderAnimationDuration = 83

/**
 * Builds the decorated field from the phase-driven values of TransitionTextField. Those values
 * fade the placeholder, prefix and suffix, color the label and indicator line, and move the label
 * in TextFieldLayout. The same leading and trailing lambdas fill both the slot and the icon
 * arguments, so their presence also trims the text padding. No supporting slot is passed.
 */
@Composable fun CTextFieldDecorationBox(
    innerTextField: @Composable () -> Unit,
    interactionSource: InteractionSource,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    colors: CStandardTextFieldColor,
    inputPhase: InputPhase,
    textFieldTextStyle: CStandardTextFieldTextStyle
) {
    // Start 16.dp, top 8.dp, end 16.dp, bottom 10.dp. It is remembered so one instance is reused
    // across recompositions, because TextFieldLayout keys its remembered measure policy on it.
    val paddingValues = remember { PaddingValues(16.dp,8.dp,16.dp,10.dp) }

    val typography = cTextStyle()
    // Remember a CTextFielsStyle to make sure CTextField always gets the same object and not trigger
    // recomposition from that if cTextStyle is changed.
    val textFieldStyle = remember { CTextFieldStyle(typography) }

    // CTextField 采取的是统一插槽模式
    TransitionTextField(inputPhase, leading != null, colors
    ){
        // The parameters arrive in the same order in which TransitionTextField passes them to
        // content.
        labelProgress, labelTextStyleColor, labelContentColor, placeholderOpacity, prefixSuffixOpacity ->
        TextFieldLayout(
            animationProgress = labelProgress,
            paddingValues = paddingValues,
            container = {
                Box(Modifier.fillMaxSize().indicatorLine(true, interactionSource, labelContentColor))
            },
            leading = leading,
            trailing = trailing,
            leadingIcon = leading,
            trailingIcon = trailing,
            prefix = prefix?.let { content ->
                @Composable { Box(Modifier.alpha(prefixSuffixOpacity)) { content() } }
            },
            suffix = suffix?.let { content ->
                @Composable { Box(Modifier.alpha(prefixSuffixOpacity)) { content() } }
            },
            label = label?.let { content ->
                @Composable { Decoration(labelTextStyleColor, content = content) }
            },
            innerTextField = {
                if (placeholder != null) {
                    // The placeholder shares a Box with the inner text field and is emitted first,
                    // so typed text draws over it. Only its alpha changes with the phase.
                    Box(Modifier.alpha(placeholderOpacity)) { placeholder() }
                }
                innerTextField()
            },
            supporting = null
        )
    }
}

/**
 * Drives five animated values from one updateTransition on the InputPhase and calls content with
 * their current frame values on every recomposition. hasLeading only changes the UnfocusedEmpty
 * targets of the placeholder and prefix/suffix opacity.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun TransitionTextField(
    inputState: InputPhase,
    hasLeading: Boolean,
    colors: CStandardTextFieldColor,
    content:
        @Composable (
            labelProgress: Float,
            labelTextStyleColor: Color,
            labelContentColor: Color,
            placeholderOpacity: Float,
            prefixSuffixOpacity: Float
        ) -> Unit
) {
    // One transition drives every animation below, so all of them start on the same phase change.
    val transition = updateTransition(inputState, label = "TextFieldInputState")

    val labelProgress by transition.animateFloat(
        transitionSpec = {
                tween(durationMillis = AnimationDuration)
        },
        label = "LabelProgress"
    ) {
        // The label sits at progress 1 when the field is focused or holds text, and at 0 only when
        // it is unfocused and empty. For example, a Focused to UnfocusedEmpty change runs from 1
        // to 0 over 150 ms.
        when (it) {
            InputPhase.Focused -> 1f
            InputPhase.UnfocusedEmpty -> 0f
            InputPhase.UnfocusedNotEmpty -> 1f
        }
    }

    // Leaving focus on an empty field fades over 67 ms with no delay. Focusing an empty field, or
    // clearing an unfocused one, waits 67 ms and then fades over 83 ms. Every other phase pair
    // uses a default spring.
    val placeholderOpacity by transition.animateFloat(
        transitionSpec = {
            if (InputPhase.Focused isTransitioningTo InputPhase.UnfocusedEmpty) {
                tween(
                    durationMillis = PlaceholderAnimationDelayOrDuration,
                    easing = LinearEasing
                )
            } else if (InputPhase.UnfocusedEmpty isTransitioningTo InputPhase.Focused ||
                InputPhase.UnfocusedNotEmpty isTransitioningTo InputPhase.UnfocusedEmpty
            ) {
                tween(
                    durationMillis = PlaceholderAnimationDuration,
                    delayMillis = PlaceholderAnimationDelayOrDuration,
                    easing = LinearEasing
                )
            } else {
                spring()
            }
        },
        label = "PlaceholderOpacity"
    ) {
        // Targets are 1 while Focused and 0 for an unfocused field with text. An unfocused empty
        // field gets 0 when a leading slot exists and 1 when it does not.
        when (it) {
            InputPhase.Focused -> 1f
            InputPhase.UnfocusedEmpty -> if (hasLeading) 0f else 1f
            InputPhase.UnfocusedNotEmpty -> 0f
        }
    }

    val prefixSuffixOpacity by transition.animateFloat(
        transitionSpec = { tween(durationMillis = AnimationDuration) },
        label = "PrefixSuffixOpacity"
    ) {
        // Same targets as the placeholder, except that an unfocused field with text keeps prefix
        // and suffix fully visible.
        when (it) {
            InputPhase.Focused -> 1f
            InputPhase.UnfocusedEmpty -> if (hasLeading) 0f else 1f
            InputPhase.UnfocusedNotEmpty -> 1f
        }
    }
    val labelTextStyleColor by transition.animateColor(
        transitionSpec = { tween(durationMillis = AnimationDuration) },
        label = "LabelTextStyleColor"
    ) {
        // The target is colors.labelColor in every phase, so this value does not differ between
        // phases.
        colorResource(colors.labelColor)
    }
    val labelContentColor by transition.animateColor(
        transitionSpec = { tween(durationMillis = AnimationDuration) },
        label = "LabelContentColor"
    ) {
        // Same resource as the label text color; CTextFieldDecorationBox uses this value for the
        // indicator line instead.
        colorResource(colors.labelColor)
    }
    content(
        labelProgress,
        labelTextStyleColor,
        labelContentColor,
        placeholderOpacity,
        prefixSuffixOpacity
    )
}

/**
 * Makes content read contentColor through LocalContentColor. When typography is given, it also
 * sets the text style through ProvideTextStyle; with null typography the surrounding text style is
 * left as is.
 */
@Composable
internal fun Decoration(
    contentColor: Color,
    typography: TextStyle? = null,
    content: @Composable () -> Unit
) {
    if (typography != null) {
        ProvideTextStyle(typography) {
            CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
        }
    } else {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}


/**
 * Shows CTextField.Standard.Default with icons on both sides. The state lambda returns Error for
 * the text "Error" and Default otherwise; onValueChange is empty, so the shown value stays as set.
 */
@Preview
@Composable private fun Preview() {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        val textToolbar = EmptyTextToolbar()
        val leadingIconId = R.drawable.icon_wrapper_16px
        val trailingIconId = R.drawable.icon_wrapper_16px
        var value = "Error"
        var helper = "Input 'Error' to show Error state"
        CTextField.Standard.Default(
            value = value,
            leadingIconId = leadingIconId,
            trailingIconId = trailingIconId,
            state ={
                if (it == "Error") {
                    CTextFieldState.Error("Error info")
                } else {
                    CTextFieldState.Default
                }
            },
            helper = helper,
            singleLine = true,
            textToolbar = textToolbar,
            onValueChange = { value, state ->

            }
        )
    }
}

/**
 * Emits the container, leading, trailing, prefix, suffix, label, text field and supporting
 * children, each tagged with a layoutId. Measuring and placing them is left to
 * DefaultTextFieldMeasurePolicy. An absent slot emits nothing, but the text field box is always
 * emitted.
 */
@Composable
internal fun TextFieldLayout(
    animationProgress: Float,
    paddingValues: PaddingValues,
    container: @Composable () -> Unit,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    label: @Composable (() -> Unit)?,
    innerTextField: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)?
) {
    val direction = LocalLayoutDirection.current
    // Rebuilt only when the animation progress or the padding changes, which during a label
    // animation means once per frame.
    val measurePolicy =
        remember(animationProgress, paddingValues) { DefaultTextFieldMeasurePolicy(true, animationProgress, paddingValues) }

    Layout(
        content = {
            container()

            if (leading != null) {
                Box(modifier = Modifier
                    .layoutId("Leading")
                    .then(
                        iconDefaultSizeModifier),
                    contentAlignment = Alignment.Center) { leading() }
            }
            if (trailing != null) {
                Box(modifier = Modifier
                    .layoutId("Trailing")
                    .then(iconDefaultSizeModifier),
                    contentAlignment = Alignment.Center) { trailing() }
            }

            val horizontalPaddingStart = paddingValues.calculateStartPadding(direction)
            val horizontalPaddingEnd = paddingValues.calculateEndPadding(direction)
            // Padding start and end are reduced by icon default padding when icons are present
            val textPaddingStart =
                if (leadingIcon != null) {
                    (horizontalPaddingStart - horizontalIconPadding).coerceAtLeast(0.dp)
                } else {
                    // The clamp above turns an icon padding larger than the start padding into
                    // 0.dp instead of a negative inset. Without a leading icon, the full start
                    // padding is used.
                    horizontalPaddingStart
                }
            val textPaddingEnd =
                if (trailingIcon != null) {
                    (horizontalPaddingEnd - horizontalIconPadding).coerceAtLeast(0.dp)
                } else {
                    // Mirrors the start side: without a trailing icon, the text keeps the full end
                    // padding.
                    horizontalPaddingEnd
                }

            if (prefix != null) {
                // The prefix keeps the text start inset on its outer side and
                // prefixSuffixTextPadding toward the text. Its minimum height is one text line.
                Box(
                    modifier =
                        Modifier.layoutId("Prefix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = textPaddingStart, end = prefixSuffixTextPadding)) { prefix() }
            }

            if (suffix != null) {
                // The suffix mirrors the prefix, with prefixSuffixTextPadding toward the text and
                // the text end inset on its outer side.
                Box(
                    modifier =
                        Modifier.layoutId("Suffix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = prefixSuffixTextPadding, end = textPaddingEnd)) {
                    suffix()
                }
            }

            if (label != null) {
                // Minimum height slides from minTextLineHeight at progress 0 to
                // minFocusedLabelLineHeight at progress 1; at 0.5 it is halfway between the two.
                Box(
                    modifier =
                        Modifier.layoutId("Label")
                            .heightIn(
                                min =
                                    lerp(
                                        minTextLineHeight,
                                        minFocusedLabelLineHeight,
                                        animationProgress,
                                    ))
                            .wrapContentHeight()
                            .padding(start = textPaddingStart, end = textPaddingEnd)) { label() }
            }

            // Textfield has special semantics attached to it, that's why it's important to always emit it.
            Box(
                modifier =
                    Modifier.layoutId("TextField")
                        .then(
                            Modifier.heightIn(min = minTextLineHeight)
                                .wrapContentHeight()
                                .padding(start = textPaddingStart, end = textPaddingEnd)),
                propagateMinConstraints = true) { innerTextField() }

            // 辅助
            if (supporting != null) {
                // Supporting text uses fixed insets (16.dp start, 12.dp end, 2.dp top and bottom)
                // instead of the computed text padding, so icons do not shift it.
                Box(
                    modifier =
                        Modifier.layoutId("Supporting")
                            .heightIn(min = minSupportingTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = 16.dp, top = 2.dp, end = 12.dp, bottom = 2.dp)) { supporting() }
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Animates the indicator border: the thickness follows the focus state, the color follows [color].
 */
@Composable
private fun animateBorderStrokeAsState(
    enabled: Boolean,
    interactionSource: InteractionSource,
    color: Color,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp
): State<BorderStroke> {
    // Focus is collected from the interaction source, so the target thickness switches as soon as
    // the field gains or loses focus.
    val focused by interactionSource.collectIsFocusedAsState()
    val indicatorColor = indicatorColor(enabled, color)
    val targetThickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
    // When disabled, the thickness is pinned to the unfocused value and focus is ignored; when
    // enabled, it tweens over 150 ms. With the indicatorLine defaults both thicknesses are 1.6.dp,
    // so only the color can change visibly.
    val animatedThickness =
        if (enabled) {
            animateDpAsState(targetThickness, tween(durationMillis = AnimationDuration))
        } else {
            rememberUpdatedState(unfocusedBorderThickness)
        }
    // A new BorderStroke is built on each recomposition from the current animated thickness and
    // color.
    return rememberUpdatedState(BorderStroke(animatedThickness.value, SolidColor(indicatorColor.value)))
}

/**
 * Draws the indicator line at the bottom of the content.
 * @param indicatorBorder brush and width of the line; a hairline width draws nothing
 */
fun Modifier.drawIndicatorLine(indicatorBorder: BorderStroke): Modifier {
    val strokeWidth = indicatorBorder.width
    return drawWithContent {
        drawContent()
        // A hairline stroke draws no line, but the content has already been drawn, so it still
        // shows.
        if (strokeWidth == Dp.Hairline) return@drawWithContent
        // Move the line up so it is fully visible
        val  width = strokeWidth.toPx()
        // The line is centred half a stroke above the bottom edge so it stays inside the bounds.
        // For example, with a 56 px height and a 4 px stroke, y is 54 and the line covers 52 to
        // 56.
        val  y = size.height-width/2
        drawLine(indicatorBorder.brush, Offset(0f, y), Offset(size.width, y), width)
    }
}

/**
 * @param animateChange whether a change of [target] is animated
 * @param target the indicator color
 */
@Composable
fun indicatorColor(animateChange: Boolean, target: Color): State<Color> {
    // Either tweens to target over 150 ms or returns target at once as updated state, so callers
    // read .value in both cases.
    return if (animateChange) {
        animateColorAsState(target, tween(durationMillis = AnimationDuration))
    } else {
        rememberUpdatedState(target)
    }
}


/**
 * Built with composed, so each element that uses it gets its own focus collection and animation
 * state. The inspector info only feeds tooling.
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.indicatorLine(
    enabled: Boolean,
    interactionSource: InteractionSource,
    color: Color,
    focusedIndicatorLineThickness: Dp = 1.6.dp,
    unfocusedIndicatorLineThickness: Dp = 1.6.dp
) =
    composed( inspectorInfo = debugInspectorInfo {
        name = "indicatorLine"
        properties["enabled"] = enabled
        properties["interactionSource"] = interactionSource
        properties["focusedIndicatorLineThickness"] = focusedIndicatorLineThickness
        properties["unfocusedIndicatorLineThickness"] = unfocusedIndicatorLineThickness
    }) {
        val stroke =
            animateBorderStrokeAsState(
                enabled,
                interactionSource,
                color,
                focusedIndicatorLineThickness,
                unfocusedIndicatorLineThickness
            )
        // Reading stroke.value here rebuilds the draw modifier as the animated stroke changes.
        Modifier.drawIndicatorLine(stroke.value)
    }
