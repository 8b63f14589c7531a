/*
 * Renders the loyalty auto-apply voucher block: an animated title row, a card banner that can be
 * tapped, and a line of tips below it. All of it is driven by one
 * LoyaltyAutoApplyVoucherAttributes. LoyaltyAutoApplyVoucherCompose is the public entry outside
 * the previews, and it hands the same attributes to the private section composables. Those
 * composables read text either from attributes.i18n or from the attribute fields. Inside the card,
 * isShowDefault picks between the default i18n copy and the merchant and award text. The three
 * previews build sample attributes with a MoneyView and a preview i18n to show different unit
 * values.
 */
package my.com.dorrevia.promo.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.promo.ui.i18n.ILoyaltyAutoApplyVoucherI18n
import my.com.dorrevia.promo.ui.i18n.LoyaltyAutoApplyVoucherI18nPreview
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
private fun AutoApplyVoucherSection(attributes: LoyaltyAutoApplyVoucherAttributes) {
    // The card raises the banner with 6dp elevation and rounds it with 12dp corners; the first
    // padding modifier sits outside the card and keeps it apart from the title above and the tips
    // below.
    Card(
        modifier = Modifier.padding(vertical = 8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = cColor().tngdBackgroundDefault
        ),
    ) {
        // IntrinsicSize.Min height makes the row as tall as its tallest child's minimum intrinsic
        // height. That gives the right-hand button Box a bounded height for its fillMaxHeight to
        // fill; without it that Box could stretch to the whole height on offer.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .testTag("auto_apply_voucher_banner_row")
                .clickableWithoutRipple {
                    // The whole row is the tap target, with no ripple, and when onBannerClick is
                    // null a tap does nothing.
                    attributes.onBannerClick?.invoke()
                }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
        ) {
            // The icon is loaded from voucherIcon, and one bundled default drawable serves both as
            // the placeholder while loading and as the fallback when loading fails. The icon is
            // centred vertically although the row aligns its children to the top.
            Spacer(modifier = Modifier.size(8.dp))
            //Voucher Icon Section
            AsyncImage(
                model = attributes.voucherIcon,
                contentDescription = "Auto Apply Voucher Icon",
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.CenterVertically),
                placeholder = painterResource(id = LoyaltyAutoApplyVoucherAttributes.DEFAULT_VOUCHER_ICON),
                error = painterResource(id = LoyaltyAutoApplyVoucherAttributes.DEFAULT_VOUCHER_ICON)
            )
            Spacer(modifier = Modifier.size(14.dp))
            //Voucher TextView Section
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // True uses only the i18n default strings; false reads merchantName and awardText,
                // which must then be non-null. The weighted parent row gives this text all the
                // width left after the icon, the spacers and the button column.
                if (attributes.isShowDefault) {
                    //show default
                    AutoApplyVoucherTextSectionDefault(i18n = attributes.i18n)
                } else {
                    //use data
                    AutoApplyVoucherTextSection(attributes = attributes)
                }
            }
            Spacer(modifier = Modifier.size(14.dp))
            //Voucher Button Section
            Box(modifier = Modifier
                .fillMaxHeight()
                .width(IntrinsicSize.Min)) {

                // The cashback image sits at the top end of the button column, overlapping the
                // pill, which is centred vertically at the end.
                Image(
                    painter = painterResource(id = R.drawable.auto_apply_voucher_cashback),
                    contentDescription = "Auto Apply Voucher Cashback",
                    modifier = Modifier.align(Alignment.TopEnd)
                )
                // The parent Box measures its width from its children's minimum intrinsic widths,
                // so fillMaxWidth makes the pill span that width rather than the whole card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .background(
                            color = cColor().tngdBackgroundDisabled,
                            shape = RoundedCornerShape(30.dp)
                        )
                ) {
                    // The label uses the disabled colours and has no click handler of its own, so
                    // a tap on it reaches the row's click instead.
                    Text(
                        text = attributes.i18n.autoApplyVoucherButton,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(vertical = 8.dp),
                        color = cColor().tngdTextDisabled,
                        style = cTextStyle().textLink,
                    )
                }
            }
        }
    }
}


@Composable
private fun AutoApplyVoucherSectionTitle(title: String) {
    // The composition loads asynchronously and is null until the asset is parsed, so the 24dp slot
    // starts out empty and then loops without end.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(
            "lottie/auto_apply_voucher_animation.json"
        )
    )
    Row(verticalAlignment = Alignment.CenterVertically) {

        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(24.dp),
            iterations = LottieConstants.IterateForever
        )
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) gives the title all the width left after the animation and spacer, so a long
        // title wraps instead of overflowing the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = cColor().tngdTextActiveDark,
            style = cTextStyle().subTitle,
        )
    }
}


/**
 * Shows the merchant name in small light text over the award text in a 20sp title style. Both
 * fields are asserted with !!, so a null value throws NullPointerException during composition.
 */
@Composable
private fun AutoApplyVoucherTextSection(attributes: LoyaltyAutoApplyVoucherAttributes) {
    Column(
        modifier = Modifier.padding(vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = attributes.merchantName!!,
            modifier = Modifier.align(Alignment.Start),
            color = cColor().tngdTextLight,
            style = cTextStyle().xxSmall,
        )
        Spacer(modifier = Modifier.size(4.dp))
        // The line height equals the 20sp font size, so a wrapped award line adds no extra
        // leading.
        Text(
            text = attributes.awardText!!,
            modifier = Modifier.align(Alignment.Start),
            color = cColor().tngdTextStrong,
            style = cTextStyle().title.copy(fontSize = 20.sp, lineHeight = 20.sp),
        )
    }
}


/**
 * Shown when isShowDefault is true; it reads only i18n strings and never touches the merchant or
 * award fields.
 */
@Composable
private fun AutoApplyVoucherTextSectionDefault(i18n: ILoyaltyAutoApplyVoucherI18n) {
    Column(
        modifier = Modifier.padding(vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = i18n.autoApplyVoucherDefaultName,
            modifier = Modifier.align(Alignment.Start),
            color = cColor().tngdTextStrong,
            style = cTextStyle().title.copy(fontSize = 20.sp, lineHeight = 20.sp),
        )
        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = i18n.autoApplyVoucherDescriptionDefault,
            modifier = Modifier.align(Alignment.Start),
            color = cColor().tngdTextMedium,
            style = cTextStyle().xxSmall.copy(fontSize = 9.sp, lineHeight = 0.sp)
        )
    }
}


/**
 * The tip text is whatever attributes.getTipsCopyWriting returns, given the attributes' own i18n
 * and the tngdSuccessStrong colour; tngdTextMedium is only the base colour of the Text.
 */
@Composable
private fun AutoApplyVoucherTips(attributes: LoyaltyAutoApplyVoucherAttributes) {
    val start =
        attributes.getTipsCopyWriting(i18n = attributes.i18n, cColor().tngdSuccessStrong)
    Text(
        text = start,
        color = cColor().tngdTextMedium,
        style = cTextStyle().textLink
    )
}

/**
 * Stacks the title, the banner card and the tips from top to bottom with 16dp side padding. Every
 * child reads from this single attributes object, so a caller changes the whole block by passing
 * new attributes.
 */
@Composable
fun LoyaltyAutoApplyVoucherCompose(
    attributes: LoyaltyAutoApplyVoucherAttributes
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AutoApplyVoucherSectionTitle(title = attributes.i18n.autoApplyVoucherSectionTitle)
        AutoApplyVoucherSection(attributes = attributes)
        AutoApplyVoucherTips(attributes = attributes)
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewVoucherBannerCurrency() {
    // Preview data only. unit "currency" exercises the currency form of the award.
    val attributes = LoyaltyAutoApplyVoucherAttributes(
        //icon
        voucherIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQjiaysXOCCu3V_3PtDF1E8BH_bDQ00k3ctUA&s",
        redeemAwardedValue = "10050",
        merchantName = "Zus Kofi",
        certificateId = "actId123",
        pointCost = "15",
        unit = "currency",
        amount = MoneyView().apply {
            this.cent = 700L
            this.amount = "13000.00"
            this.currency = "RM"
        },
        i18n = LoyaltyAutoApplyVoucherI18nPreview()
    )
    Column {
        LoyaltyAutoApplyVoucherCompose(attributes = attributes)
    }
}

/**
 * This preview and PreviewVoucherBannerPercentage pass the same values except unit, "PERCENTAGE"
 * here and "percentage" there, so comparing the two shows whether the letter case of unit changes
 * the rendered text.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewVoucherBannerDefault() {

    val attributes = LoyaltyAutoApplyVoucherAttributes(
        voucherIcon = "",
        redeemAwardedValue = "150",
        merchantName = "Zus Kofi",
        certificateId = "actId123",
        pointCost = "15",
        unit = "PERCENTAGE",
        amount = MoneyView().apply {
            this.cent = 1300000L
            this.amount = "13000.00"
            this.currency = "RM"
        },
        i18n = LoyaltyAutoApplyVoucherI18nPreview()
    )
    Column{
        LoyaltyAutoApplyVoucherCompose(attributes = attributes)
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun PreviewVoucherBannerPercentage() {

    // Preview data only, using a lowercase percentage unit.
    val attributes = LoyaltyAutoApplyVoucherAttributes(
        voucherIcon = "",
        redeemAwardedValue = "150",
        merchantName = "Zus Kofi",
        certificateId = "actId123",
        pointCost = "15",
        unit = "percentage",
        amount = MoneyView().apply {
            this.cent = 1300000L
            this.amount = "13000.00"
            this.currency = "RM"
        },
        i18n = LoyaltyAutoApplyVoucherI18nPreview()
    )
    Column{
        LoyaltyAutoApplyVoucherCompose(attributes = attributes)
    }
}
