/*
 * Lays out a text field from child slots picked out by layoutId: a Container, Leading and Trailing
 * icons, Prefix, Suffix, Label, the TextField input, a Hint and Supporting text. measure works in
 * a fixed order. It measures the side slots first, each in the width left by the ones before it.
 * Then it measures the label, then the input and hint in the remaining space, then the supporting
 * text below, and last the container at the final size. The layout block hands every placeable to
 * placeWithLabel. That function positions them and slides the label between a resting and an end
 * position according to labelProgress.
 */
package my.com.dorrevia.uikit_v2.textfield.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import kotlin.comparisons.maxOf
import kotlin.math.max
import kotlin.math.roundToInt

import my.com.dorrevia.uikit_v2.common.utils.heightOrZero
import my.com.dorrevia.uikit_v2.common.utils.widthOrZero
import my.com.dorrevia.uikit_v2.textfield.model.minContainerHeight
import my.com.dorrevia.uikit_v2.textfield.model.textFieldPadding

/**
 * labelProgress drives the label animation. At 0 the label sits at its resting position, at 1 it
 * sits at the top padding, and values in between interpolate linearly. paddingValues supplies the
 * vertical padding around the label and input.
 */
class DefaultTextFieldMeasurePolicy(
    private val singleLine: Boolean,
    private val labelProgress: Float,
    private val paddingValues: PaddingValues,
) : MeasurePolicy {
    private fun calculateHeight(
        textFieldHeight: Int,
        labelHeight: Int,
        leadingHeight: Int,
        trailingHeight: Int,
        prefixHeight: Int,
        suffixHeight: Int,
        placeholderHeight: Int,
        supportingHeight: Int,
        isLabelFocused:Boolean,
        constraints: Constraints,
        density: Float,
        paddingValues: PaddingValues
    ): Int {
        // Calculate lower part height (text field)
        val lowerPaddingValues = if (labelHeight > 0 && !isLabelFocused)  (textFieldPadding * 2).dp.value * density else  (paddingValues.calculateTopPadding() + paddingValues.calculateBottomPadding()).value * density
        val lowerPartHeight =
            lowerPaddingValues + if(labelHeight > 0 && isLabelFocused) labelHeight + textFieldHeight.coerceAtLeast(
                placeholderHeight
            ) else max(labelHeight,textFieldHeight.coerceAtLeast(
                placeholderHeight
            ))


        // Calculate top and bottom part heights (leading/trailing icons, prefix/suffix)
        val topBottomPartHeight = maxOf(
            leadingHeight, trailingHeight, prefixHeight, suffixHeight,
            lowerPartHeight.roundToInt()
        ) + supportingHeight

        // Return the larger of the content height and the minimum height constraint,
        // both including the supporting text height.
        return maxOf(
            constraints.minHeight + supportingHeight,
            topBottomPartHeight
        )
    }


    /**
     * The wrapped width is leading + trailing + the widest centre item, where prefix and suffix
     * are counted with the input or the hint but not with the label. Example: leading 24, trailing
     * 24, prefix 10, suffix 0, input 200, hint 120, label 80 gives a centre of max(210, max(130,
     * 80)) = 210 and a total of 258. That is then raised to constraints.minWidth if smaller.
     */
    private fun calculateWidth(
        leadingWidth: Int,
        trailingWidth: Int,
        prefixWidth: Int,
        suffixWidth: Int,
        textFieldWidth: Int,
        labelWidth: Int,
        placeholderWidth: Int,
        constraints: Constraints
    ): Int {
        val startSide = leadingWidth
        val endSide = trailingWidth

        // Calculate center part width
        val centerWidth =
            max(textFieldWidth + prefixWidth + suffixWidth, max(placeholderWidth + prefixWidth + suffixWidth, labelWidth))

        // Sum up start and end sides
        val wrappedWidth = startSide + centerWidth + endSide

        // Return the larger of the wrapped width and the minimum width constraint.
        return max(wrappedWidth, constraints.minWidth)
    }


    // This function places the elements of the TextField using the already measured placeables.
        private fun Placeable.PlacementScope.placeWithLabel(
            width: Int,
            totalHeight: Int,
            textfieldPlaceable: Placeable?,
            labelPlaceable: Placeable?,
            placeholderPlaceable: Placeable?,
            leadingPlaceable: Placeable?,
            trailingPlaceable: Placeable?,
            prefixPlaceable: Placeable?,
            suffixPlaceable: Placeable?,
            containerPlaceable: Placeable,
            supportingPlaceable: Placeable?,
            singleLine:Boolean,
            labelEndPosition:Int,
            textPosition:Int,
            animationProgress:Float,
            density: Float
        ) {
            // Place the container behind all other components
            containerPlaceable.place(IntOffset.Zero)

            // Everything except the supporting text is centred or positioned within totalHeight
            // minus this height. That leaves the supporting text a strip at the bottom, starting
            // at centerPlacementBaseline.
            val supportingHeight = heightOrZero(supportingPlaceable)

            // Height available above the supporting text
            val centerPlacementBaseline = totalHeight - supportingHeight

            // Place leading icon (if present)
            leadingPlaceable?.placeRelative(
                x = 0,
                y = Alignment.CenterVertically.align(leadingPlaceable.height, centerPlacementBaseline),
                zIndex = 0f
            )

            // Place trailing icon (if present)
            trailingPlaceable?.placeRelative(
                x = width - trailingPlaceable.width,
                y = Alignment.CenterVertically.align(trailingPlaceable.height, centerPlacementBaseline),
                zIndex = 0f
            )
            // The label's y is interpolated from labelBottomPosition toward labelEndPosition.
            // Example: resting 18, end 16, progress 0.5 gives 18 - round(2 * 0.5) = 17. Its x
            // starts after the leading icon, so it lines up with the prefix.
            labelPlaceable?.let {
                // align returns half of the free space, rounded. Example: a label 20 high in a 56
                // baseline gives 18, vertically centred above the supporting text.
                val bottomDefaultPosition = Alignment.CenterVertically.align(labelPlaceable.height, centerPlacementBaseline)
                // The multi-line resting position is a fixed offset of textFieldPadding dp
                // converted to pixels, independent of the label's height.
                val bottomOfTextFieldPosition =( textFieldPadding * density).roundToInt()
                // measure always passes singleLine = true, so the centred position is the one that
                // takes effect there.
                val labelBottomPosition =
                    if (singleLine) {
                        bottomDefaultPosition
                    } else {
                        bottomOfTextFieldPosition
                    }

                // Move the label from its resting position towards the end position by the animation progress
                val labelOffset =
                    labelBottomPosition - ((labelBottomPosition - labelEndPosition) * animationProgress).roundToInt()
                // Place label with animation
                labelPlaceable.placeRelative(
                    x = widthOrZero(leadingPlaceable),
                    y = labelOffset,
                    zIndex = 0f
                )
            }
            // Place prefix (if present)
            prefixPlaceable?.placeRelative(
                x = widthOrZero(leadingPlaceable),
                y = textPosition,
                zIndex = 0f
            )

            // Place suffix (if present)
            suffixPlaceable?.placeRelative(
                x = width - widthOrZero(trailingPlaceable) - suffixPlaceable.width,
                y = textPosition,
                zIndex = 0f
            )

            // Calculate input text start position
            val textStartX = widthOrZero(leadingPlaceable) + widthOrZero(prefixPlaceable)

            // Place text field input (if present)
            textfieldPlaceable?.placeRelative(
                x = textStartX,
                y = textPosition,
                zIndex = 0f
            )

            // Place placeholder (if present)
            placeholderPlaceable?.placeRelative(
                x = textStartX,
                y = textPosition,
                zIndex = 0f
            )

            // Place support text below the input (if present)
            supportingPlaceable?.placeRelative(
                x = 0,
                y = centerPlacementBaseline,
                zIndex = 0f
            )
        }

        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Padding is converted to whole pixels once and reused for the label and input
            // constraints as well as for the height sum.
            val topPadding = paddingValues.calculateTopPadding().roundToPx()
            val bottomPadding = paddingValues.calculateBottomPadding().roundToPx()
            // Children are measured without the parent's minimums, so each can take its natural
            // size. The parent's minimum width is applied afterwards in calculateWidth.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            // A missing slot yields a null placeable. Later size lookups go through widthOrZero
            // and heightOrZero, and placement skips null placeables.
            val leadingPlaceable = measurables.find { it.layoutId == "Leading" }
                ?.measure(looseConstraints)
            val leadingOccupiedWidth = widthOrZero(leadingPlaceable)
            val leadingHeight = max(0, heightOrZero(leadingPlaceable))

            // offset reduces the available width by the space already taken, so each side slot is
            // measured only in what the earlier ones left.
            val trailingPlaceable = measurables
                .find { it.layoutId == "Trailing" }
                ?.measure(looseConstraints.offset(horizontal = -leadingOccupiedWidth))
            // Occupied widths accumulate slot by slot. Example: leading 24, trailing 24 and prefix
            // 10 give 24, 48 and then 58.
            val trailingOccupiedWidth = leadingOccupiedWidth + widthOrZero(trailingPlaceable)
            // Heights are carried forward as running maxima, so suffixHeight ends up as the
            // tallest of leading, trailing, prefix and suffix. Example: 24, 0, 18 and 20 give 24.
            val trailingHeight = max(leadingHeight, heightOrZero(trailingPlaceable))

            val prefixPlaceable = measurables
                .find { it.layoutId == "Prefix" }
                ?.measure(looseConstraints.offset(horizontal = -trailingOccupiedWidth))
            val prefixOccupiedWidth = trailingOccupiedWidth + widthOrZero(prefixPlaceable)
            val prefixHeight = max(trailingHeight, heightOrZero(prefixPlaceable))

            val suffixPlaceable = measurables
                .find { it.layoutId == "Suffix" }
                ?.measure(looseConstraints.offset(horizontal = -prefixOccupiedWidth))
            val suffixOccupiedWidth = prefixOccupiedWidth + widthOrZero(suffixPlaceable)
            val suffixHeight = max(prefixHeight, heightOrZero(suffixPlaceable))

            // The label may use the width left after all four side slots, and the height minus the
            // bottom padding.
            val labelConstraints = looseConstraints.offset(-suffixOccupiedWidth, -bottomPadding)
            val labelPlaceable = measurables.find { it.layoutId == "Label"  }
                ?.measure(labelConstraints)


            val occupiedSpaceHorizontally = suffixOccupiedWidth
            // The input area starts below the top padding and the label. This value is also the y
            // used later for the input, hint, prefix and suffix.
            val occupiedSpaceVertically = topPadding + heightOrZero(labelPlaceable)
            // measure textfield
            val textfieldConstraints =
                constraints
                    .copy(minHeight = 0)
                    .offset(
                        -occupiedSpaceHorizontally,
                        -occupiedSpaceVertically - bottomPadding -
                                (measurables.firstOrNull { it.layoutId == "Supporting" }?.minIntrinsicHeight(
                                    constraints.minWidth
                                ) ?: 0)
                    )

            // The input keeps the parent's minimum width, reduced by the side slots, so it can
            // fill the row. Its maximum height is reduced by the label, both paddings and the
            // supporting text's min intrinsic height, so room remains for the supporting text
            // below.
            val textfieldPlaceable = measurables
                .find { it.layoutId == "TextField" }?.measure(textfieldConstraints)

            // The hint drops the minimum width so it reports its own natural width, which
            // calculateWidth compares with the input's.
            val placeholderPlaceable = measurables
                .find { it.layoutId == "Hint" }?.measure(
                    textfieldConstraints.copy(
                        minWidth = 0
                    )
                )

            // The field height is the taller of the side slots and the stacked content. Example:
            // top padding 8 + label 16 + input 24 + bottom padding 8 = 56, against a suffixHeight
            // of 24, gives 56.
            val textFieldHeight = max(
                suffixHeight, max(
                    heightOrZero(textfieldPlaceable),
                    heightOrZero(placeholderPlaceable)
                ) + occupiedSpaceVertically + bottomPadding
            )

            val leadingWidth = widthOrZero(leadingPlaceable)
            val trailingWidth = widthOrZero(trailingPlaceable)
            val prefixWidth = widthOrZero(prefixPlaceable)
            val suffixWidth = widthOrZero(suffixPlaceable)
            // Fallback width when there is no text field
            val textFieldWidth = if(textfieldPlaceable != null) textfieldPlaceable.width else 343
            val labelWidth = widthOrZero(labelPlaceable)
            val placeholderWidth = widthOrZero(placeholderPlaceable)


            // Calculate the width of the layout using the sizes and constraints of all elements
            val width = calculateWidth(
                leadingWidth, trailingWidth, prefixWidth, suffixWidth, textFieldWidth, labelWidth,
                placeholderWidth,
                constraints
            )

            // Measure the supporting text in the space left below the text field
            val containerConstraints = looseConstraints.offset(vertical = -textFieldHeight)
                .copy(minHeight = 0)

            // Supporting text is measured with loose constraints whose height shrinks by
            // textFieldHeight, so it only gets the space below the field.
            val supportingPlaceable =
                measurables.find { it.layoutId == "Supporting" }?.measure(containerConstraints)


            val supportingHeight = heightOrZero(supportingPlaceable)
            // The layout height is the larger of the minimum container height and textFieldHeight,
            // plus the supporting height; calculateHeight is never called.
            val height = max(minContainerHeight.roundToPx(), textFieldHeight) + supportingHeight
            // The container covers only the field area, excluding the supporting text. In the
            // example above that is 72 - 16 = 56.
            val containerHeight = height - supportingHeight

            // The container gets exact constraints, with min equal to max, so it fills the field
            // area. An infinite size falls back to a min of 0. A child with layoutId Container is
            // required, because first throws NoSuchElementException when none matches.
            val containerPlaceable =
                measurables.first { it.layoutId == "Container" }.measure(
                    Constraints(
                        if (width != Constraints.Infinity) width else 0,
                        width,
                        if (containerHeight != Constraints.Infinity) containerHeight else 0,
                        containerHeight
                    )
                )


            // labelEndPosition is topPadding, so a fully progressed label rests at the top
            // padding. textPosition puts the input, hint, prefix and suffix directly under the
            // label's measured height.
            return layout(width, height) {

                placeWithLabel(
                    width = width,
                    totalHeight = height,
                    textfieldPlaceable = textfieldPlaceable,
                    labelPlaceable = labelPlaceable,
                    placeholderPlaceable = placeholderPlaceable,
                    leadingPlaceable = leadingPlaceable,
                    trailingPlaceable = trailingPlaceable,
                    prefixPlaceable = prefixPlaceable,
                    suffixPlaceable = suffixPlaceable,
                    containerPlaceable = containerPlaceable,
                    supportingPlaceable = supportingPlaceable,
                    singleLine = true,
                    labelEndPosition = topPadding,
                    textPosition = occupiedSpaceVertically,
                    animationProgress = labelProgress,
                    density = density
                )
            }
        }
    }
