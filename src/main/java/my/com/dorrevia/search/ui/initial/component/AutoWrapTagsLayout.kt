/*
 * Renders a list of tags as pill-shaped chips that wrap onto new rows when a row runs out of
 * width. Each chip shows an optional leading icon and one line of text. A tap reports the chip's
 * position in the list. The preview builds sample tags and shows them inside the app theme.
 */
package my.com.dorrevia.search.ui.initial.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The default colours come from cColor() when the function is called. With maxLines at
 * Int.MAX_VALUE the number of rows has no limit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AutoWrapTags(
        tags: List<TagItem>,
        modifier: Modifier = Modifier,
        horizontalSpacing: Dp = 12.dp,
        verticalSpacing: Dp = 16.dp,
        backgroundColor: Color = cColor().tngdBackgroundDefault,
        borderColor: Color = cColor().tngdBorderMedium,
        textColor: Color = cColor().tngdTextSemiStrong,
        maxLines: Int = Int.MAX_VALUE,
        onClick: (Int) -> Unit = remember { { _ -> } }
) {
    // Arrangement.spacedBy puts gaps only between chips and rows, not before the first one or
    // after the last.
    FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            maxLines = maxLines
    ) {
        // onClick gets the list index rather than the tag, so two tags with the same text can
        // still be told apart. The clickable modifier comes after the 12dp horizontal padding, so
        // its hit area is the chip minus that side padding.
        tags.forEachIndexed { index, tag ->
            Row(
                    modifier =
                            Modifier
                                    .height(34.dp)
                                    .border(1.dp, borderColor, RoundedCornerShape(28.dp))
                                    .background(backgroundColor, RoundedCornerShape(28.dp))
                                    .padding(horizontal = 12.dp)
                                    .clickableWithoutRipple { onClick(index) },
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // The spacer is added only together with an icon, so a chip with text only has no
                // leading gap.
                tag.icon?.let {
                    it.invoke()
                    Spacer(Modifier.width(8.dp))
                }
                // Chips have a fixed 34dp height, so long text is cut off with an ellipsis on one
                // line instead of wrapping.
                Text(
                        text = tag.text,
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle().xSmall,
                )
            }
        }
    }
}

@Preview(
        showBackground = true,
)
@Composable
fun TagScreenDemo() {
    TngdAppTheme {
        // One icon lambda is shared by every sample tag except the first.
        val icon: @Composable () -> Unit = {
            Icon(
                    painterResource(R.drawable.tngd_filled_arrow_up_circle),
                    contentDescription = "",
                    tint = cColor().tngdIconActive
            )
        }
        // The very long entry shows the ellipsis, and "Thai Food" shows a chip without an icon.
        val tags =
                listOf(
                        TagItem("Thai Food"),
                        TagItem("Nasi Lemak", icon),
                        TagItem("Cheapestssssssssssssssssssssssssssssssssssssssssssssssssssssssss", icon),
                        TagItem("Maggie Goreng", icon),
                        TagItem("Chinese Cuisine", icon),
                        TagItem("SS15", icon),
                )
        // maxLines = 3 limits the preview to three rows of chips.
        AutoWrapTags(
                tags = tags,
                modifier = Modifier.padding(16.dp),
                maxLines = 3,
        )
    }
}
