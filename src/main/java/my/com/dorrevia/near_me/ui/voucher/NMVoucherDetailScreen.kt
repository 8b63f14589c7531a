package my.com.dorrevia.near_me.ui.voucher

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow

/**
 * Full-width pill button, 48dp tall with 24dp corner radius, so the ends are fully rounded. When
 * disabled, it swaps both the text and the fill to the theme's disabled colors.
 */
@Composable
fun ButtonWithNewBlue(
  btnDesc: String,
  enabled: Boolean,
  clickAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val subTitle = cTextStyle().subTitle
  val enableStyle =
    subTitle.copy(color = if (enabled) Color.White else cColor().tngdTextDisabled)
  // Despite its name, this value is the button's background fill, not the text color.
  val textColor = if (enabled) Color(AndroidColor.parseColor("#335AB9")) else cColor().tngdActionPrimaryDisabled
  // Clipping after the background keeps the click area inside the rounded shape. wrapContentHeight
  // comes last so the text is centered vertically within the fixed 48dp height.
  Text(
    btnDesc,
    modifier
      .fillMaxWidth()
      .height(48.dp)
      .background(textColor, RoundedCornerShape(24.dp))
      .clip(RoundedCornerShape(24.dp))
      .clickableWithoutRipple(0.5f, enabled = enabled, onClick = {
        clickAction.invoke()
      })
      .wrapContentHeight(Alignment.CenterVertically),
    textAlign = TextAlign.Center,
    style = enableStyle)
}

@Composable
fun BuyNowItem(enabled: Boolean, toBuy: () -> Unit, btnDesc: String, modifier: Modifier = Modifier) {
  // The shadow wraps the caller's modifier, so padding and the white fill apply inside the
  // shadowed box.
  Box(
    modifier = cTopLightShadow(modifier = modifier)
      .fillMaxWidth()
      .background(Color.White)
      .padding(16.dp),
    contentAlignment = Alignment.TopStart
  ) { ButtonWithNewBlue(btnDesc, enabled, toBuy) }
}
