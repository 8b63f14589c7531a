/*
 * Defines a bundle of sixteen named text styles and two builders that fill it, one with the inter
 * font family and one with alibabaPuhuiti. Both builders use the same weight, size and line height
 * for every slot and differ only in family. Each style is passed through generateTextStyle, which
 * returns VERSION_1 styles unchanged and, for VERSION_2, adds a centred, untrimmed line height
 * style. A static composition local hands a bundle down the UI tree and falls back to the inter,
 * VERSION_1 bundle when no provider sets one.
 */
package my.com.dorrevia.uikit_v2.generatedresource

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion

/**
 * Plain holder of finished styles with no behaviour of its own. Callers read a slot such as body
 * or caption instead of building a TextStyle. Any slot added here must be filled in both builders
 * below, because the constructor has no defaults.
 */
class TngdAppTypography(
    val header: TextStyle,
    val subHeader: TextStyle,
    val title: TextStyle,
    val subTitle: TextStyle,
    val highlight: TextStyle,
    val body: TextStyle,
    val smallTitle: TextStyle,
    val caption: TextStyle,
    val small: TextStyle,
    val textLink: TextStyle,
    val xSmall: TextStyle,
    val xxSmall: TextStyle,
    val xxxSmall: TextStyle,
    val extraSmallBody: TextStyle,
    val extraSmallRegularBody: TextStyle,
    val microBold: TextStyle,
)

/**
 * Maps weights 400, 500 and 600 to bundled font resources. When a style asks for a weight, Compose
 * picks the closest declared face from this list.
 */
val inter = FontFamily(
    Font(
        R.font.inter_medium,
        weight = FontWeight.W500
    ),
    Font(
        R.font.inter_semi_bold,
        weight = FontWeight.W600
    ),
    Font(
        R.font.inter_regular,
        weight = FontWeight.W400
    ),
)

/**
 * Same pattern as inter, plus a 700 face. microBold asks for W700, so with this family it gets a
 * real bold face.
 */
val alibabaPuhuiti = FontFamily(
    Font(
        R.font.alibaba_puhuiti_medium,
        weight = FontWeight.W500
    ),
    Font(
        R.font.alibaba_puhuiti_semi_bold,
        weight = FontWeight.W600
    ),
    Font(
        R.font.alibaba_puhuiti_regular,
        weight = FontWeight.W400
    ),
    Font(
        R.font.alibaba_puhuiti_bold,
        weight = FontWeight.W700
    ),
)

/**
 * A static local suits a value that rarely changes: a new provided value recomposes the whole
 * subtree under the provider rather than only the readers. The lambda runs only when a composable
 * reads the local with no provider above it.
 */
val TngdLocalTypography =
    staticCompositionLocalOf<TngdAppTypography> { TngdAppTypographyEn(TextStyleVersion.VERSION_1) }

/**
 * Builds the bundle on alibabaPuhuiti. The numbers match TngdAppTypographyEn slot for slot, so a
 * size change made in one builder must be repeated in the other to keep the two in step.
 */
fun TngdAppTypographyCn(textStyleVersion: TextStyleVersion): TngdAppTypography {
    // Each slot is a base style, for example header at W500, 38sp text on a 46sp line, then
    // adjusted by generateTextStyle for the requested version.
    return TngdAppTypography(
        header = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 38.sp,
            lineHeight = 46.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        subHeader = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 28.sp,
            lineHeight = 34.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        title = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 21.sp,
            lineHeight = 26.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        subTitle = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        highlight = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        body = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        smallTitle = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        caption = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        small = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        textLink = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        xSmall = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        xxSmall = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 10.sp,
            lineHeight = 16.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        xxxSmall = TextStyle(
            fontWeight = FontWeight.W600,
            fontSize = 8.sp,
            lineHeight = 12.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        extraSmallBody = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        extraSmallRegularBody = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
        microBold = TextStyle(
            fontWeight = FontWeight.W700,
            fontSize = 10.sp,
            lineHeight = 16.sp,
            fontFamily = alibabaPuhuiti
        ).generateTextStyle(textStyleVersion),
    )
}

/**
 * Builds the same scale on inter and is the default used by TngdLocalTypography. Sizes run from
 * header (38sp on 46sp lines) down to xxxSmall (8sp on 12sp lines).
 */
fun TngdAppTypographyEn(textStyleVersion: TextStyleVersion) = TngdAppTypography(
    header = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 38.sp,
        lineHeight = 46.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    subHeader = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 28.sp,
        lineHeight = 34.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    title = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 21.sp,
        lineHeight = 26.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    subTitle = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    highlight = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    body = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    smallTitle = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    caption = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    small = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    textLink = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    xSmall = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    xxSmall = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 10.sp,
        lineHeight = 16.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    xxxSmall = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 8.sp,
        lineHeight = 12.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    extraSmallBody = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    extraSmallRegularBody = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
    microBold = TextStyle(
        fontWeight = FontWeight.W700,
        fontSize = 10.sp,
        lineHeight = 16.sp,
        fontFamily = inter
    ).generateTextStyle(textStyleVersion),
)

/**
 * The opt-in is needed because LineHeightStyle belongs to the API marked ExperimentalTextApi.
 * Without it, the copy call below would not compile cleanly.
 */
@OptIn(ExperimentalTextApi::class)
fun TextStyle.generateTextStyle(textStyleVersion: TextStyleVersion): TextStyle {
    // The when has no else branch, so every TextStyleVersion value must have its own branch here,
    // and adding a new value breaks compilation until this function handles it.
    return when (textStyleVersion) {
        // Returns the receiver as is, so the style keeps no explicit lineHeightStyle and the
        // platform's default line placement applies.
        TextStyleVersion.VERSION_1 -> this
        // Only the vertical placement of text inside its line box changes. Font, weight, size and
        // line height stay as the builder set them.
        TextStyleVersion.VERSION_2 -> {
            // copy keeps every other field of the receiver. With Center, the space by which
            // lineHeight exceeds the font's own height is split evenly above and below each line:
            // body's 24sp line around 16sp text gets the surplus shared equally. Trim.None keeps
            // that space on the first and last lines as well. The inner return exits the function
            // directly, with the same result as a plain branch value.
            return this.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            )
        }
    }
}
