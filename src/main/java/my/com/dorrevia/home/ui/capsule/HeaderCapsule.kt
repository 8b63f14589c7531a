/*
 * Draws a pill-shaped header capsule whose artwork layer is either a looping Lottie animation or
 * an image painter, with a one-line white label and an optional chevron on top. HeaderCapsule
 * sizes and clips the outer box, picks the artwork layer, then places CapsuleContent over it. Both
 * functions read LocalCapsuleStyle.current, so width, height, padding and font size all come from
 * whatever style value is current where HeaderCapsule is called. The two previews render
 * CapsuleContent alone in gray pills of two fixed sizes to check short and long labels, with and
 * without the chevron.
 */
package my.com.dorrevia.home.ui.capsule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Fills whatever box its parent gives it and never sets its own size, so the outer pill decides
 * the bounds. Only text and isDropdown of the data are read here.
 */
@Composable
private fun CapsuleContent(data: DynamicCapsuleData) {
    val style = LocalCapsuleStyle.current
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = style.padding.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // style.fontSize is taken as dp and turned into sp through the current density. Dp.toSp
        // divides by the font scale, so the label keeps the same on-screen size whatever the
        // user's font scale is: a fontSize of 12 at font scale 1.5 becomes 8sp, which draws as
        // 12dp.
        val textStyle = cTextStyle().smallTitle.copy(
            fontSize = LocalDensity.current.run { style.fontSize.dp.toSp() }
        )
        // weight(1f, fill = false) lets the label take only the width it needs, capped at what is
        // left after padding, the 8dp gap and the 18dp chevron, so the chevron is never pushed
        // out. For example, in a 188dp pill with a padding of 12 the label gets at most 188 - 24 -
        // 8 - 18 = 138dp, and longer text is cut to one line with an ellipsis.
        Text(
            text = data.text,
            modifier = Modifier.weight(weight = 1f, fill = false),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
        // Without the chevron there is no gap or icon, and the label may use the whole width
        // inside the horizontal padding.
        if (data.isDropdown) {
            Icon(
                painter = painterResource(R.drawable.tngd_outlined_chevron_down),
                contentDescription = "chevron down",
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * Builds the visible capsule from style width and height. The 80dp corner radius is larger than
 * half of any of the previewed heights, so both ends come out fully round. Box draws its children
 * in order, so the artwork is painted first and CapsuleContent last, on top.
 */
@Composable
fun HeaderCapsule(
    capsuleData: DynamicCapsuleData,
    showLottie: Boolean,
    composition: LottieComposition?,
    backgroundPainter: AsyncImagePainter
) {
    val style = LocalCapsuleStyle.current
    Box(
        modifier = Modifier
            .size(width = style.width.dp, height = style.height.dp)
            .clip(RoundedCornerShape(80.dp)) // pill
            .background(Color(0xFF004A9D)), // pill background
        contentAlignment = Alignment.TopStart
    ) {
        // Exactly one artwork layer is drawn, chosen by showLottie. While composition is null
        // LottieAnimation draws nothing, so the blue fill shows through until the animation has
        // loaded; likewise the blue fill is what shows behind any transparent part of the image
        // painter.
        if (showLottie) {
            // Loops without end for as long as showLottie stays true, and Crop scales the
            // animation to cover the whole pill, cutting off whatever falls outside the rounded
            // clip.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        } else {
            // 1) Background artwork
            Image(
                painter = backgroundPainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // 2) Foreground content
        CapsuleContent(data = capsuleData)
    }
}

/**
 * Each Box reproduces HeaderCapsule's clipped pill at a fixed 188 by 36 dp with a gray fill and no
 * artwork, so only the label and chevron layout is previewed.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun HeaderCapsulePreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .size(width = 188.dp, height = 36.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            // imgUrl, timeToNextCapsuleSec and priority have no effect on this layout; only text
            // and isDropdown change what is drawn.
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = true
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 188.dp, height = 36.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = false
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 188.dp, height = 36.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            // Long text with the chevron shows the label being cut with an ellipsis while the
            // chevron keeps its full 18dp.
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule with a very long text to see if can fit",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = true
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 188.dp, height = 36.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            // Long text without the chevron shows how far the label runs before the ellipsis once
            // the icon and gap are gone.
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule with a very long text to see if can fit",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = false
                )
            )
        }
    }

}

/**
 * Repeats the same four cases in a narrower 100 by 30 dp pill, where the space left for the label
 * is much smaller.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun HeaderCapsulePreview2() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = true
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = false
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            // In this width the ellipsis cuts the label very early, which shows whether the label
            // stays readable next to the chevron.
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule with a very long text to see if can fit",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = true
                )
            )
        }
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp) // fixed size
                .clip(RoundedCornerShape(80.dp))
                .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart
        ) {
            CapsuleContent(
                DynamicCapsuleData(
                    text = "Sample Capsule with a very long text to see if can fit",
                    imgUrl = "",
                    timeToNextCapsuleSec = 0,
                    priority = 0,
                    isDropdown = false
                )
            )
        }
    }
}
