/*
 * Draws a list of message strings as one card, in list order, with each line drawn by
 * SpanTextWithIndexItem. Each line gets its index, and any string an item reports on click goes to
 * the caller's callback. JvmName fixes the Java class name for this top-level function.
 */
@file:JvmName("AccountDeactivatedErrorStateKt")

package my.com.dorrevia.user.multilang

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.SpanTextWithIndexItem
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun AccountDeactivatedErrorContent(messageList: List<String>, click: (String) -> Unit) {
    // Clip comes before background so the fill follows the 8dp corners. Padding comes after, so
    // the 16dp inset lies inside the coloured area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // An empty list still draws the padded, empty card.
            messageList.forEachIndexed { i, value->
                SpanTextWithIndexItem(value,i){
                    click(it)
                }
            }
        }
    }
}
