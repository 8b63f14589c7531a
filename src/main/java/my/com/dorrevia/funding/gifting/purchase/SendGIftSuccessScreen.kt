/*
 * Renders the confirmation screen for a sent gift: a centred tips view with the gift image, an
 * amount label, a title and a message, above a bottom bar with two full-width buttons. The caller
 * supplies display values through GiftSendSuccessArg, localized text through GiftSendSuccessI18n,
 * and two click callbacks that are passed straight to the buttons. The screen keeps no state of
 * its own. TopImage builds the image-and-label header that SendGIftSuccessScreen hands to
 * CImageTipsView. The preview wires it all with sample values and a MockTranslateEngine.
 */
package my.com.dorrevia.funding.gifting.purchase

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.CImageTipsView
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow

/**
 * Builds the screen with fixed sample values and no-op callbacks so it can be rendered in the IDE
 * at a height of 720dp.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 720)
@Composable
private fun PreviewSendGIftSuccessScreen() {
    val arg = GiftSendSuccessArg(
        giftAmount = "200",
        currency = "RMB",
        giftImageUrl = "",
        giftLabelColor = 0xFF0050FF.toInt()
    )
    val i18n = GiftSendSuccessI18n(
        MockTranslateEngine(LocalContext.current)
    )
    SendGIftSuccessScreen(
        arg,
        i18n,
        onPrimaryButtonClick = {},
        onSecondaryButtonClick = {}
    )
}


/**
 * The public visibility exists only so tests can call this function; lint treats any use outside
 * the package as if the function were package-private.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Composable
fun SendGIftSuccessScreen(
    arg: GiftSendSuccessArg,
    i18n: GiftSendSuccessI18n,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // Putting the buttons in the Scaffold bottom bar keeps them pinned below the content, whatever
    // the height of the content.
    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .cTopLightShadow()
                    .background(TngdAppTheme.colors.tngdBackgroundDefault)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons take MatchParent size, so each spans the bar's width inside its
                // 16dp padding.
                CButton.Primary.Large(
                    text = i18n.shareButton,
                    componentAttr = ComponentAttr(size = ComponentSize.MatchParent),
                    onClick = onPrimaryButtonClick
                )
                Spacer(modifier = Modifier.height(16.dp))
                CButton.Secondary.Large(
                    text = i18n.backButton,
                    componentAttr = ComponentAttr(size = ComponentSize.MatchParent),
                    onClick = onSecondaryButtonClick
                )
            }
        },
        containerColor = cColor().tngdBackgroundDefault
    ) {
        // Applying the Scaffold's inner padding keeps the centred content clear of the bottom bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.Center
        ) {
            // The label text joins the currency and the amount with one space, so the preview's
            // values show as "RMB 200". The header is limited to 60% of the available width.
            CImageTipsView(
                modifier = Modifier.padding(horizontal = 16.dp),
                topImage = {
                    TopImage(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .padding(bottom = 24.dp),
                        imageUrl = arg.giftImageUrl,
                        text = "${arg.currency} ${arg.giftAmount}",
                        color = arg.giftLabelColor
                    )
                },
                title = i18n.title,
                message = i18n.message
            )
        }
    }
}

/**
 * The Box aligns children to TopStart, and the Text is drawn after the image, so the label sits on
 * the image's top-left corner. The color parameter is a packed ARGB Int that is turned into a
 * Compose Color.
 */
@Composable
private fun TopImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    text: String,
    color: Int
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The same holder painter serves as both placeholder and error image, so loading and
        // failed loads look alike.
        val painter = painterResource(R.drawable.common_image_holder)
        // The height follows from the width: at 200dp wide, aspectRatio 1.6 gives 125dp tall. Crop
        // fills that box and trims any overflow. The label's 8dp topStart corner matches this 8dp
        // clip.
        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .aspectRatio(1.6f),
            placeholder = painter,
            error = painter,
            contentScale = ContentScale.Crop
        )
        // Amount label overlaid on the top-left corner of the gift image
        Text(
            text = text,
            modifier = Modifier
                .background(
                    color = Color(color),
                    RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                )
                .padding(horizontal = 6.dp, vertical = 4.dp),
            style = TngdAppTheme.typography.subTitle.copy(
                color = TngdAppTheme.colors.tngdTextVeryLight
            )
        )
    }
}
