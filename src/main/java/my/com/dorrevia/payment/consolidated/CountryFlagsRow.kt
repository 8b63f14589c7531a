/*
 * Draws a horizontal strip of overlapping round country flags in Compose, which may end in a
 * circular "+50" badge. CountryFlagsRow works out whole-dp step sizes from the flag size and
 * reserves the total strip width. It then places each CountryFlag inside one Box using an x offset
 * and a stacking order. CountryFlag shows either the badge or a cropped drawable looked up in
 * flagResources. The two wrapper functions are fixed setups, and the preview shows them next to
 * other sizes.
 */
package my.com.dorrevia.payment.consolidated

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

private const val DEFAULT_FLAG_SIZE = 36

/**
 * Fraction of the flag diameter that each following flag is shifted right, so neighbours overlap
 * by the remainder; at 36dp the step is 27dp.
 */
private const val OVERLAP_RATIO = 0.75

/**
 * Larger step used before a More badge, so the badge overlaps less; at 36dp, 36 × 0.9 = 32.4
 * truncates to 32dp.
 */
private const val MORE_INDICATOR_WIDTH_RATIO = 0.9

/**
 * More has no entry here because CountryFlag handles it separately; any design missing from this
 * map renders as a bare white circle.
 */
private val flagResources = mapOf(
    FlagDesign.China to R.drawable.ic_country_round_china,
    FlagDesign.Thailand to R.drawable.ic_country_round_thailand,
    FlagDesign.Japan to R.drawable.ic_country_round_japan,
    FlagDesign.HongKong to R.drawable.ic_country_round_hong_kong,
    FlagDesign.SouthKorea to R.drawable.ic_country_round_south_korea,
    FlagDesign.Indonesia to R.drawable.ic_country_round_indonesia
)

@Composable
private fun FlagImage(
    @DrawableRes resId: Int,
    description: String
) {
    // Fills the parent CountryFlag box and is cropped and clipped, so the drawable always fills
    // the whole round shape.
    Image(
        painter = painterResource(id = resId),
        contentDescription = description,
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun MoreCountriesIndicator(size: Dp) {
    // Uses the same diameter as a flag, so the badge lines up with the flags it overlaps.
    Box(
        modifier = Modifier
            .size(size)
            .background(
                color = cColor().tngdBackgroundLightBlue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label is a fixed literal and does not depend on how many designs the list leaves
        // out.
        Text(
            text = "+50",
            color = cColor().tngdTextActiveDark,
            style = cTextStyle().textLink
        )
    }
}

@Composable
private fun CountryFlag(
    design: FlagDesign,
    size: Dp,
    modifier: Modifier = Modifier
) {
    // White circular backing drawn beneath the image or badge; it is all that shows when no
    // drawable is found.
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = Color.White,
                shape = CircleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (design == FlagDesign.More) {
            MoreCountriesIndicator(size)
        } else {
            flagResources[design]?.let { resId ->
                FlagImage(resId, "${design.name} Flag")
            }
        }
    }
}

@Composable
fun CountryFlagsRow(list: List<FlagDesign>? = listOf(
        FlagDesign.China,
        FlagDesign.Thailand,
        FlagDesign.Japan,
        FlagDesign.HongKong,
        FlagDesign.SouthKorea,
        FlagDesign.More
    ),flagSize: Dp = DEFAULT_FLAG_SIZE.dp
) {
    // The list is force-unwrapped, so passing null throws before anything is composed; an empty
    // list draws nothing but still reserves one flag width.
    var flags = list!!
    // Calculate exact spacing for overlap
    val regularOffset = (flagSize.value * OVERLAP_RATIO).toInt()
    val moreIndicatorOffset = (flagSize.value * MORE_INDICATOR_WIDTH_RATIO).toInt()

    // Calculate total width needed
    val totalWidth = (flags.drop(1).sumOf { flag ->
        if (flag == FlagDesign.More) {
            // Each flag after the first adds the step that brings it into place, and the last adds
            // its full diameter: the default six-flag list at 36dp gives 4 × 27 + 32 + 36 = 176dp.
            moreIndicatorOffset
        } else {
            regularOffset
        }
    } + flagSize.value.toInt()).dp

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The width is set explicitly because offset moves drawing but not measured size; without
        // it the Box would measure one flag wide and the row would reserve too little space.
        Box(
            modifier = Modifier.width(totalWidth),
            contentAlignment = Alignment.TopStart
        ) {
            // Running x position in whole dp, advanced after each flag by the step for the flag
            // that follows it.
            var currentPosition = 0

            // Earlier flags get a higher zIndex, so each one is drawn over its right neighbour;
            // with six flags the first gets 6 and the last gets 1.
            flags.forEachIndexed { index, design ->
                CountryFlag(
                    design = design,
                    size = flagSize,
                    modifier = Modifier
                        .offset(x = currentPosition.dp)
                        .zIndex((flags.size - index).toFloat())
                )

                if (index < flags.size - 1) {
                    // The step depends on the next flag, which pushes the More badge further
                    // right: at 28dp the positions are 0, 21, 42, 63, 84 and then 84 + 25 = 109.
                    currentPosition += if (flags[index + 1] == FlagDesign.More) {
                        moreIndicatorOffset
                    } else {
                        regularOffset
                    }
                }
            }
        }
    }
}

/**
 * Uses the default 36dp size; two 27dp steps plus one diameter give a 90dp-wide strip.
 */
@Composable
fun CountryFlagsRowCompact() {
    // Use Case 1: Exactly 3 flags, no scroll, normal size
    CountryFlagsRow(
        listOf(
            FlagDesign.China,
            FlagDesign.Thailand,
            FlagDesign.Indonesia
        )
    )
}

/**
 * At 28dp the strip is 109 + 28 = 137dp wide.
 */
@Composable
fun CountryFlagsRowExpanded() {
    // Use Case 2: 5 flags plus more indicator
    CountryFlagsRow(
        listOf(
            FlagDesign.China,
            FlagDesign.Thailand,
            FlagDesign.Japan,
            FlagDesign.HongKong,
            FlagDesign.SouthKorea,
            FlagDesign.More
        ),
        flagSize = 28.dp
    )
}

@ExcludeFromGeneratedJacocoReport // preview, skip coverage
@Preview(showBackground = true)
@Composable
private fun CountryFlagsRowPreview() {
    // Stacks the configurations top to bottom with 16dp gaps between them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Use Case 1: Compact (3 countries)")
        CountryFlagsRowCompact()

        Spacer(modifier = Modifier.height(16.dp))

        Text("Use Case 2: Expanded (5 countries + More)")
        CountryFlagsRowExpanded()

        Spacer(modifier = Modifier.height(16.dp))

        // Other examples
        Text("Custom: Just China & Thailand")
        CountryFlagsRow(
            listOf(
                FlagDesign.China,
                FlagDesign.Thailand
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text("Small size (24dp)")
        // At 24dp each step is 18dp, so the strip is 60dp wide.
        CountryFlagsRow(
            listOf(
                FlagDesign.China,
                FlagDesign.Thailand,
                FlagDesign.Japan
            ),
            flagSize = 24.dp
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text("Large size (48dp)")
        // With More last at 48dp the steps are 36dp and 43dp, which gives a 127dp strip.
        CountryFlagsRow(
            listOf(
                FlagDesign.China,
                FlagDesign.Thailand,
                FlagDesign.More
            ),
            flagSize = 48.dp
        )
    }
}
