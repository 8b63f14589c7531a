package my.com.dorrevia.user.multilang

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.TextWithDotItem
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun AccountTemporarilyLockedContent(title: String, messageList: List<String>) {
    // Clip comes before background so the light fill takes the rounded 8dp corners, and padding
    // comes last so it insets the content, not the fill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().textLink
            )
            // Messages render in list order, each with 4dp bottom padding, so the last item also
            // leaves 4dp above the box's own 16dp padding.
            messageList.forEach {
                TextWithDotItem(
                    text = it,
                    paddingBottom = 4.dp
                )
            }
        }
    }
}
