/*
 * Builds corner-tag labels in three sizes, each rounded only on the side named by a left or right
 * type and coloured by a state. Each public composable reads the theme and passes it, with the
 * caller's arguments, to a matching private builder. The builder assembles a LabelAttr from the
 * shared radius and colour helpers plus its own padding, height, text style and icon size. The
 * public composable then passes the text, the attributes and the test tag to LabelComponent. The
 * builders are composable because the colour helper reads theme colours, and a null state throws
 * while those colours are resolved.
 */
package my.com.dorrevia.uikit_v2.label.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.label.model.CLabelState
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag
import my.com.dorrevia.uikit_v2.label.model.CornerLabelType
import my.com.dorrevia.uikit_v2.label.model.LabelAttr
import my.com.dorrevia.uikit_v2.label.model.LabelColorAttr
import my.com.dorrevia.uikit_v2.label.model.LabelComponentDrawableInfo
import my.com.dorrevia.uikit_v2.label.model.LabelDrawable

/**
 * Stacks one left-type label of each size from the top-start corner, and only the large one
 * carries an end icon. This shows the icon sizing for large labels alone.
 */
@Preview
@Composable
fun CornerLabelPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LargeCornerLabel(
            text = "Testing",
            cornerLabelType = CornerLabelType.LEFT,
            componentAttr = ComponentAttr(),
            endDrawable = LabelDrawable(R.drawable.icon_wrapper_16px, needTint = true),
            testTag = CLabelTestTag()
        )
        MediumCornerLabel(
            text = "Testing",
            cornerLabelType = CornerLabelType.LEFT,
            componentAttr = ComponentAttr(),
            testTag = CLabelTestTag()
        )
        SmallCornerLabel(
            text = "Testing",
            cornerLabelType = CornerLabelType.LEFT,
            componentAttr = ComponentAttr(),
            testTag = CLabelTestTag()
        )
    }
}

/**
 * Largest variant: 28dp tall with 16dp icons. A null start or end drawable leaves that icon out,
 * and a null cornerStyle throws NoWhenBranchMatchedException from generateLabelColor even though
 * the parameter type allows null.
 */
@Composable
fun LargeCornerLabel(
    text: String,
    cornerStyle: CLabelState.Corner? = CLabelState.Corner.Active,
    cornerLabelType: CornerLabelType,
    componentAttr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    // The theme reference supplies both the colours and the typography that the builder reads.
    val tngdTypo = TngdAppTheme
    val largeLabelAttr =
        largeLabelAttr(
            tngdTypo,
            cornerStyle,
            cornerLabelType,
            componentAttr, startDrawable, endDrawable
        )
    LabelComponent(text, largeLabelAttr, testTag)
}

/**
 * Middle variant: 20dp tall with 12dp icons. It follows the same null rules as the large label.
 */
@Composable
fun MediumCornerLabel(
    text: String,
    cornerStyle: CLabelState.Corner? = CLabelState.Corner.Active,
    cornerLabelType: CornerLabelType,
    componentAttr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    val tngdTypo = TngdAppTheme
    val mediumLabelAttr =
        mediumLabelAttr(
            tngdTypo,
            cornerStyle,
            cornerLabelType,
            componentAttr, startDrawable, endDrawable
        )
    LabelComponent(text, mediumLabelAttr, testTag)
}

/**
 * Smallest variant: 16dp tall with 10dp icons. It follows the same null rules as the other two
 * sizes.
 */
@Composable
fun SmallCornerLabel(
    text: String,
    cornerStyle: CLabelState.Corner? = CLabelState.Corner.Active,
    cornerLabelType: CornerLabelType,
    componentAttr: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null,
    testTag: CLabelTestTag
) {
    val tngdTypo = TngdAppTheme
    val smallLabelAttr =
        smallLabelAttr(
            tngdTypo,
            cornerStyle,
            cornerLabelType,
            componentAttr, startDrawable, endDrawable
        )
    LabelComponent(text, smallLabelAttr, testTag)
}

/**
 * Rounds the two corners on the side the type names with 8dp and leaves the opposite side square.
 * For example, LEFT gives 8dp at top-left and bottom-left and 0dp at top-right and bottom-right.
 * The when has no else branch, so adding a CornerLabelType value stops compilation here until it
 * gets a branch.
 */
private fun generateCornerRadius(cornerLabelType: CornerLabelType):
        CornerRadiusAttr {
    return when (cornerLabelType) {
        CornerLabelType.LEFT -> CornerRadiusAttr(
            topLeftCornerRadius = 8.dp,
            topRightCornerRadius = 0.dp,
            bottomRightCornerRadius = 0.dp,
            bottomLeftCornerRadius = 8.dp
        )

        CornerLabelType.RIGHT -> CornerRadiusAttr(
            topLeftCornerRadius = 0.dp,
            topRightCornerRadius = 8.dp,
            bottomRightCornerRadius = 8.dp,
            bottomLeftCornerRadius = 0.dp
        )
    }
}

/**
 * Maps each state to a background colour from the theme. Every state uses the same very-light text
 * colour, so the background alone tells the states apart.
 */
@Composable
private fun generateLabelColor(
    cTypo: TngdAppTheme,
    cornerStyle: CLabelState.Corner?
): LabelColorAttr {
    val labelColor: LabelColorAttr =
        when (cornerStyle) {
            CLabelState.Corner.Active -> {
                LabelColorAttr(
                    backgroundColor = cTypo.colors.tngdBackgroundTngdBlue,
                    textColor = cTypo.colors.tngdTextVeryLight
                )
            }

            CLabelState.Corner.Alert -> {
                LabelColorAttr(
                    backgroundColor = cTypo.colors.tngdPendingStrong,
                    textColor = cTypo.colors.tngdTextVeryLight
                )
            }

            CLabelState.Corner.Success -> {
                LabelColorAttr(
                    backgroundColor = cTypo.colors.tngdSuccessStrong,
                    textColor = cTypo.colors.tngdTextVeryLight
                )
            }

            CLabelState.Corner.Fail -> {
                LabelColorAttr(
                    backgroundColor = cTypo.colors.tngdAlertDefault,
                    textColor = cTypo.colors.tngdTextVeryLight
                )
            }

            CLabelState.Corner.Disabled -> {
                LabelColorAttr(
                    backgroundColor = cTypo.colors.tngdIconDisabled,
                    textColor = cTypo.colors.tngdTextVeryLight
                )
            }

            // The explicit null branch is needed for the when over a nullable type to compile
            // without an else. Reaching it throws during composition, so callers must always pass
            // a non-null state.
            null -> throw NoWhenBranchMatchedException()
        }
    return labelColor
}

/**
 * Large sizing uses the textLink style, 8dp horizontal and 5dp vertical padding, a 28dp height and
 * 16dp icons. The radius and colour come from the shared helpers, so only these values differ
 * between the three builders.
 */
@Composable
private fun largeLabelAttr(
    cTypo: TngdAppTheme,
    cornerStyle: CLabelState.Corner?,
    cornerLabelType: CornerLabelType,
    component: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null
): LabelAttr {

    val cornerRadius: CornerRadiusAttr = generateCornerRadius(cornerLabelType)

    val labelColor: LabelColorAttr = generateLabelColor(cTypo, cornerStyle)

    // Copies the caller's drawable settings but forces the icon size for this label size. A null
    // drawable stays null, which is how the label knows to show no icon on that side.
    val drawableIconS =
        startDrawable?.let {
            LabelComponentDrawableInfo(
                drawable = it.drawable,
                needTint = it.needTint,
                size = 16.dp,
                isUseImageComponent = it.isUseImageComponent,
                customTintColor = it.customTintColor
            )
        }
    val drawableIconE =
        endDrawable?.let {
            LabelComponentDrawableInfo(
                drawable = it.drawable,
                needTint = it.needTint,
                size = 16.dp,
                isUseImageComponent = it.isUseImageComponent,
                customTintColor = it.customTintColor
            )
        }
    // Modifier and widthSize pass straight through from the caller's ComponentAttr. The 1dp border
    // stroke is the same in all three sizes.
    val largeLabelAttr =
        LabelAttr(
            modifier = component.modifier,
            widthSize = component.widthSize,
            textStyle =
                cTypo.typography.textLink,
            padding =
                ComponentPadding(
                    start = 8.dp,
                    end = 8.dp,
                    top = 5.dp,
                    bottom = 5.dp
                ),
            colorAttr = labelColor,
            cornerRadiusAttr = cornerRadius,
            borderStroke = 1.dp,
            height = 28.dp,
            leftIconDrawable = drawableIconS,
            rightIconDrawable = drawableIconE
        )
    return largeLabelAttr
}

/**
 * Medium sizing uses the xxSmall style, 4dp horizontal and 2dp vertical padding, a 20dp height and
 * 12dp icons.
 */
@Composable
private fun mediumLabelAttr(
    cTypo: TngdAppTheme,
    cornerStyle: CLabelState.Corner?,
    cornerLabelType: CornerLabelType,
    component: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null
): LabelAttr {
    val cornerRadius: CornerRadiusAttr = generateCornerRadius(cornerLabelType)
    val labelColor: LabelColorAttr = generateLabelColor(cTypo, cornerStyle)
    // Uses the same mapping as the large builder with only the size changed to 12dp. Null input
    // still yields no icon.
    val drawableIconS =
       startDrawable?.let {
            LabelComponentDrawableInfo(
                drawable = it.drawable,
                needTint = it.needTint,
                size = 12.dp, isUseImageComponent = it.isUseImageComponent,
                customTintColor = it.customTintColor
            )
        }
    val drawableIconE =
       endDrawable?.let {
            LabelComponentDrawableInfo(
                drawable = it.drawable,
                needTint = it.needTint,
                size = 12.dp, isUseImageComponent = it.isUseImageComponent,
                customTintColor = it.customTintColor
            )
        }
    val mediumLabelAttr =
        LabelAttr(
            modifier = component.modifier,
            widthSize = component.widthSize,
            textStyle =
                cTypo.typography.xxSmall,
            padding =
                ComponentPadding(
                    start = 4.dp,
                    end = 4.dp,
                    top = 2.dp,
                    bottom = 2.dp
                ),
            colorAttr = labelColor,
            cornerRadiusAttr = cornerRadius,
            borderStroke = 1.dp,
            height = 20.dp,
            leftIconDrawable = drawableIconS,
            rightIconDrawable = drawableIconE
        )
    return mediumLabelAttr
}

/**
 * Small sizing uses the xxxSmall style, the same padding as medium, a 16dp height and 10dp icons.
 */
@Composable
private fun smallLabelAttr(
    cTypo: TngdAppTheme,
    cornerStyle: CLabelState.Corner?,
    cornerLabelType: CornerLabelType,
    component: ComponentAttr,
    startDrawable: LabelDrawable? = null,
    endDrawable: LabelDrawable? = null
): LabelAttr {
    val cornerRadius: CornerRadiusAttr = generateCornerRadius(cornerLabelType)
    val labelColor: LabelColorAttr = generateLabelColor(cTypo, cornerStyle)
    val drawableIconS =
       startDrawable?.let {
            // Reads startDrawable directly rather than it, which works because the parameter is a
            // val and is smart-cast to non-null inside let. The 10dp value is passed positionally
            // and so fills the constructor's third parameter, the one the other builders name
            // size.
            LabelComponentDrawableInfo(
                drawable = startDrawable.drawable,
                needTint = startDrawable.needTint, 10.dp,
                isUseImageComponent = startDrawable.isUseImageComponent,
                customTintColor = startDrawable.customTintColor
            )
        }
    val drawableIconE =
       endDrawable?.let {
            // Mirrors the start icon mapping for the end drawable, using the same positional 10dp
            // size.
            LabelComponentDrawableInfo(
                drawable = endDrawable.drawable,
                needTint = endDrawable.needTint, 10.dp, isUseImageComponent = endDrawable.isUseImageComponent,
                customTintColor = endDrawable.customTintColor
            )
        }
    // Shares medium's padding, so going from medium to small changes only the height, text style
    // and icon size.
    val smallLabelAttr =
        LabelAttr(
            modifier = component.modifier,
            widthSize = component.widthSize,
            textStyle =
                cTypo.typography.xxxSmall,
            padding =
                ComponentPadding(
                    start = 4.dp,
                    end = 4.dp,
                    top = 2.dp,
                    bottom = 2.dp
                ),
            colorAttr = labelColor,
            cornerRadiusAttr = cornerRadius,
            borderStroke = 1.dp,
            height = 16.dp,
            leftIconDrawable = drawableIconS,
            rightIconDrawable = drawableIconE
        )
    return smallLabelAttr
}
