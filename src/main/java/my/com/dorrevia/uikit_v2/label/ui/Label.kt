/*
 * Renders a one-line label: a centered row that holds text and an optional drawable on either
 * side, inside TngdTheme with TextStyleVersion.VERSION_1. LabelComponent styles the row from
 * LabelAttr through labelProperties, then sends each present drawable to DrawablePlacement.
 * DrawablePlacement picks either a plain Image or LabelIcon, and LabelIcon settles the tint. Test
 * tags from CLabelTestTag go on the container and on each drawable.
 */
package my.com.dorrevia.uikit_v2.label.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag
import my.com.dorrevia.uikit_v2.label.model.LabelAttr
import my.com.dorrevia.uikit_v2.label.model.LabelComponentDrawableInfo

@Composable
private fun DrawablePlacement(drawableInfo: LabelComponentDrawableInfo, attr: LabelAttr, testTag: String) {
    // An Image draws the drawable as it is, with no tint. Any other drawable goes to LabelIcon,
    // with the label's text color as its default tint.
    if (drawableInfo.isUseImageComponent) {
        Image(
            painter = painterResource(id = drawableInfo.drawable),
            contentDescription = "",
            modifier = Modifier
                .size(drawableInfo.size)
                .addTestTag(testTag),
        )
    } else {
        LabelIcon(drawableInfo, attr.colorAttr.textColor, testTag)
    }
}

/** Label **/
@Composable
fun LabelComponent(text: String, labelAttr: LabelAttr, testTag: CLabelTestTag) {
    TngdTheme(version = TextStyleVersion.VERSION_1) {

        Row(
            labelAttr.labelProperties().addTestTag(testTag.containerTestTag),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer sits on the side that faces the text, so the 4.dp gap appears only
            // between a drawable and the text. A missing drawable adds no gap.
            labelAttr.leftIconDrawable?.let {
                DrawablePlacement(it, labelAttr, testTag.leftDrawableTestTag)
                Spacer(Modifier.size(4.dp))
            }

            // With maxLines 1 and Ellipsis, long text is cut off with an ellipsis instead of
            // wrapping to a second line.
            Text(
                text = text,
                modifier = Modifier,
                color = labelAttr.colorAttr.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = labelAttr.textStyle
            )

            // This mirrors the left side: the spacer comes first here, so it again falls between
            // the text and the drawable.
            labelAttr.rightIconDrawable?.let {
                Spacer(Modifier.size(4.dp))
                DrawablePlacement(it, labelAttr, testTag.rightDrawableTestTag)
            }
        }
    }
}

@Composable
private fun LabelIcon(item: LabelComponentDrawableInfo, color: Color, testTag: String) {
    if (item.needTint) {
        // Color(Int) reads the toInt() result as a packed ARGB value. When customTintColor is
        // null, the text color passed in is used instead.
        val itemTint =  item.customTintColor?.let { Color(it.toInt()) } ?: color

        Icon(
            painter = painterResource(id = item.drawable),
            contentDescription = "",
            modifier = Modifier
                .size(item.size)
                .addTestTag(testTag),
            tint = itemTint
        )
    } else {
        // Without tint the icon keeps the painter's own colors, because the tint is
        // Color.Unspecified.
        Icon(
            painter = painterResource(id = item.drawable),
            contentDescription = "",
            modifier = Modifier
                .size(item.size)
                .addTestTag(testTag),
            tint = Color.Unspecified
        )
    }


}

/**
 * The order of calls matters here. The attr's own modifier comes first, so its effects sit outside
 * the clip. Clipping before background keeps the fill inside the rounded corners. Padding comes
 * last, so the padded area still gets the background color.
 */
private fun LabelAttr.labelProperties(): Modifier =
    modifier.clip(
        RoundedCornerShape(
            this.cornerRadiusAttr.topLeftCornerRadius, this.cornerRadiusAttr.topRightCornerRadius,
            this.cornerRadiusAttr.bottomRightCornerRadius, this.cornerRadiusAttr.bottomLeftCornerRadius
        )
    )
        .background(color = this.colorAttr.backgroundColor)
        .padding(
            start = padding.start,
            top = padding.top,
            end = padding.end,
            bottom = padding.bottom
        )
