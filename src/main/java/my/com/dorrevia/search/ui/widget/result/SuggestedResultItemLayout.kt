/*
 * Draws one suggested search result: a 42dp thumbnail with a text column beside it, then a fixed
 * 16dp gap below. SuggestedResultItemLayout reads imageUrl, title and subTitle from a
 * SuggestedResultItemData. The Row measures its tallest child, and the text column then stretches
 * to that height so its lines centre against the image. The title always takes one ellipsized
 * line, and the subtitle appears only when it is not empty.
 */
package my.com.dorrevia.search.ui.widget.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.search.R
import my.com.dorrevia.search.ui.result.domain.SuggestedResultItemData
import my.com.dorrevia.search.ui.widget.HighlightText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Keeps no state of its own. Everything it draws comes from data plus the theme values returned by
 * cTextStyle and cColor.
 */
@Composable
fun SuggestedResultItemLayout(
    data: SuggestedResultItemData, modifier: Modifier = Modifier
) {

    // Wraps the Row and the trailing Spacer, so the gap under each result belongs to the item
    // itself.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The caller's modifier applies only to the outer Column, not to this Row.
        // IntrinsicSize.Max makes the Row as tall as its
        // tallest child, which the text Column below needs for fillMaxHeight to work.
        Row(modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            ) {

            // The same placeholder drawable is shown while loading and on failure. A missing or
            // broken URL therefore still fills the 42dp square, and the text column keeps its
            // position.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(4.dp)),
                placeholder = painterResource(id = R.drawable.image_placeholder),
                error = painterResource(id = R.drawable.image_placeholder),
                contentScale = ContentScale.Fit,
            )

            // The image fixes a 42dp minimum row height. With a title alone, the 22dp title box is
            // centred, leaving 10dp above and 10dp below. A subtitle can make the column taller
            // than the image, and then the Row grows with it.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(), // 确保 Column 填充 Row 的高度
                verticalArrangement = Arrangement.Center, // 垂直居中对齐
                horizontalAlignment = Alignment.Start // Column 内部的文本水平靠左对齐
            ) {
                // 标题
                Box(
                    modifier = Modifier.height(22.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The surrounding Box fixes the title slot at 22dp whatever the style's line
                    // height, and it centres the single line vertically.
                    HighlightText(
                        text = data.title,
                        style = cTextStyle().smallTitle,
                        color = cColor().tngdTextStrong,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // 副标题
                if (data.subTitle.isNotEmpty()) {
                    // With softWrap off, lines never break at the available width. Only newlines
                    // already in subTitle start a new line, maxLines caps them at two, and each
                    // over-long line is ellipsized.
                    Text(
                        modifier = Modifier.padding(vertical = 1.dp),
                        maxLines = 2,
                        text = data.subTitle,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = cTextStyle().xSmall,
                        color = cColor().tngdTextMedium
                    )
                }
            }
        }
        // This gap is added after every item, including the last one in a list.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
