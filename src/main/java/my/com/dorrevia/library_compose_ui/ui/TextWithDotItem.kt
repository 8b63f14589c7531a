/*
 * Renders a rounded, tinted card with a heading and a bulleted list of strings. CreateSubBody
 * draws the card and the heading, then passes each list entry to TextWithDotItem. TextWithDotItem
 * lays out a bullet glyph and the entry side by side, aligned on their text baseline. Colors and
 * text styles come from cColor() and cTextStyle().
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun CreateSubBody(title: String, list: List<String>?) {
    // A null or empty list returns before any layout, so nothing is shown, not even the title.
    if (list.isNullOrEmpty()) return
    // Modifier order matters here. The clip comes before the background so the fill gets rounded
    // corners, and the padding comes last so it insets the content inside the fill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(title,color = cColor().tngdTextStrong, textAlign = TextAlign.Left, style = cTextStyle().textLink)
            // Entries appear in list order, and duplicates each get their own row.
            for (item in list) {
                TextWithDotItem(text =  item)
            }
        }
    }
}

@Composable
fun TextWithDotItem(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xSmall,
    bullet: String = "•",
    color: Color = cColor().tngdTextSemiStrong,
    dotEndPadding: Dp = 8.dp,
    padding: PaddingValues = PaddingValues(start = 0.dp,top = 4.dp,end = 0.dp,bottom = 0.dp),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both Texts use alignByBaseline, which overrides the Row's CenterVertically for them and
        // lines up the bullet and the text on one baseline.
        Text(
            text = bullet,
            modifier = Modifier
                .padding(start = 0.dp,top = 4.dp,end = dotEndPadding,bottom = 0.dp)
                .alignByBaseline(),
            )
        // The caller's padding applies only to this Text, never to the bullet.
        Text(text = text, modifier = Modifier
            .padding(padding)
            .alignByBaseline(), color = color, style =  style)
    }
}
