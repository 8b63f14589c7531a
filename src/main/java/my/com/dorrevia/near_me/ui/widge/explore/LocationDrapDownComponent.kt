/*
 * Draws a clickable location selector: a 24dp location icon on the left, then a column with a
 * label on top and the chosen location text followed by a 16dp dropdown icon. The whole row is the
 * single click target. The preview function renders it with stock Android drawables and sample
 * text.
 */
package my.com.dorrevia.near_me.ui.widge.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

/**
 * 自定义的LocationDrapDownComponent
 * 左边是一个位置图标[locationIcon]，右边上方是描述文本[labelText]
 * 下方是文本[locationText]和右侧的[dropdownIcon]，点击整个组件时回调[onLocationClick]
 */
@Composable
fun LocationDrapDownComponent(
    locationIcon: Painter,
    dropdownIcon: Painter,
    labelText: String,
    locationText: String,
    onLocationClick: () -> Unit
) {
    // The click modifier sits on the outer Row, so a tap on either icon or either text calls
    // onLocationClick, with no ripple feedback.
    Row(
        modifier = Modifier.clickableWithoutRipple { onLocationClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 位置图标
        Icon(
            painter = locationIcon,
            contentDescription = "Location Icon",
            modifier = Modifier.size(24.dp)
        )
        // This 8dp square adds a horizontal gap inside the Row. Its height is less than the 24dp
        // icon, so it does not change the row height.
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = labelText)
            // Top alignment lines up the 16dp dropdown icon with the top of the location text
            // instead of centering it against the text.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = locationText)
                Spacer(modifier = Modifier.size(8.dp))
                Icon(
                    painter = dropdownIcon,
                    contentDescription = "Dropdown Icon",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Used for preview only. The click handler just prints a message, and the drawables are generic
 * system icons.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun LocationDrapDownComponentDemo() {
    LocationDrapDownComponent(
        locationIcon = painterResource(id = android.R.drawable.ic_menu_search),
        dropdownIcon =  painterResource(id = android.R.drawable.ic_menu_add),
        locationText = "Kuala Lumpur",
        labelText = "location",
        onLocationClick = { println("Location icon clicked") }
    )
}
