package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.compose.MulitlangClickText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun SpanTextWithIndexItem(
    text: String,
    index: Int,
    spacing: Dp = 4.dp,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xSmall,
    color: Color = cColor().tngdTextStrong,
    values: PaddingValues = PaddingValues(top = 4.dp),
    click: (term: String) -> Unit,
) {
    Row(
        modifier
            .padding(if (index != 0) values else PaddingValues(top = 0.dp))
            .padding(start = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(end = spacing + if (index == 0) 2.dp else 0.dp)
                .alignByBaseline(),
            text = "${(index + 1)}.",
            color = color,
            textAlign = TextAlign.Center,
            style = style
        )
        val newStyle = style.copy(color = color, textAlign = TextAlign.Start)

        // "$$$" marks clickable parts of the text
        if (text.contains("\$\$\$")) {
            MulitlangClickText(text, "FF282828", newStyle) { click(it) }
        } else {
            Text(text = text, style = newStyle)
        }
    }
}
