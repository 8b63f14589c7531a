package my.com.dorrevia.near_me.ui.widge.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button attributes
 */
data class ButtonAttr(
    val buttonColorAttr: ButtonColorAttr, // color related
    val textStyle: TextStyle, // text style, font size, line height etc.,
    val padding: PaddingValues, //  padding
    val cornerRadius: Dp = 24.dp, // button corner radius
    val borderStroke: Dp = 0.dp, // border width
    val height: Dp, // button height
    val iconSize: Dp = 0.dp, // width/height of icon, currently icon will be square
    val textIconSpace: Dp = 0.dp, // space between text and icon
    val loadingDotRadius: Int? = null,
    val loadingDotDistance: Int? = null,
    val startIconDrawable: Int? = null, // button left icon drawable. set null if not needed
    val endIconDrawable: Int? = null, // button right icon drawable. set null if not needed
    val clickIntervalSecond: Float = 1.0f // button click interval, in seconds
) {

}
