/*
 * Maps each BottomSheetHeaderTypes case onto two private building blocks: a centred drawer handle,
 * and a title row that has a back icon only when a back callback is given. Combined cases stack
 * the handle above the row in a Column. The custom case hands layout over to the caller's content.
 * Colours and text style come from TngdAppTheme.
 */
package my.com.dorrevia.uikit_v2.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Draws the sheet header the type asks for: the drawer handle, a title, a back button, or the
 * caller's own content; NoHeaderTypes draws nothing.
 */
@Composable
fun RenderBottomSheetHeader(header: BottomSheetHeaderTypes) {
    when (header) {
        // Emits nothing, so the sheet content starts at the top.
        BottomSheetHeaderTypes.NoHeaderTypes -> Unit
        BottomSheetHeaderTypes.DrawerHandleOnly -> DrawerHandle()
        is BottomSheetHeaderTypes.TitleOnly -> HeaderTitleRow(header.title, null)
        is BottomSheetHeaderTypes.DrawerHandleWithTitle -> Column {
            DrawerHandle()
            HeaderTitleRow(header.title, null)
        }
        is BottomSheetHeaderTypes.BackButtonAndTitle -> HeaderTitleRow(header.title, header.onBackClick)
        is BottomSheetHeaderTypes.DrawerHandleWithBackButtonAndTitle -> Column {
            DrawerHandle()
            HeaderTitleRow(header.title, header.onBackClick)
        }
        is BottomSheetHeaderTypes.CustomHeader -> header.content()
    }
}

@Composable
private fun DrawerHandle() {
    // The full-width box centres the handle and gives it 8 dp above and below.
    Box(Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp), contentAlignment = Alignment.Center) {
        // The pill is 40 by 4 dp; a 2 dp corner radius, half its height, makes both ends fully
        // round.
        Box(
            Modifier
                .size(width = 40.dp, height = 4.dp)
                .background(TngdAppTheme.colors.tngdBorderLight, RoundedCornerShape(2.dp))
        )
    }
}

@Composable
private fun HeaderTitleRow(title: String, onBackClick: (() -> Unit)?) {
    // 16 dp at the sides and 12 dp top and bottom; the icon and title are centred vertically.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a callback, no icon or spacer is drawn, so the title starts at the row's left
        // padding.
        if (onBackClick != null) {
            // The 24 dp icon responds to clicks without a ripple.
            Icon(
                painter = painterResource(R.drawable.tngd_outlined_arrow_leftline),
                contentDescription = "",
                modifier = Modifier.size(24.dp).clickableWithoutRipple(onClick = onBackClick),
                tint = TngdAppTheme.colors.tngdIconDark
            )
            // Keeps 8 dp between the icon and the title.
            Spacer(Modifier.width(8.dp))
        }
        // Single Text with no line limit set here, so a long title wraps to more lines.
        Text(text = title, style = TngdAppTheme.typography.subHeader, color = TngdAppTheme.colors.tngdTextStrong)
    }
}
