/*
 * Draws a rounded card with a spend total on top and, below a divider, two tappable halves for the
 * eWallet and GO+ balances. Each half reports its asset type to the caller through onItemClick,
 * and the function keeps no state of its own. Every amount text gets the same AutoSizeTextState
 * instance, so all four AutoShrinkGroupedText calls work from one shared object. Two parts of the
 * GO+ half appear only when their string is not null and not blank: the optional label and the
 * daily return badge.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.clevertap.android.sdk.isNotNullAndBlank
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.funding.balance.model.BalanceSpendUIModel
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IBalanceDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.ui.AutoShrinkGroupedText
import my.com.dorrevia.home.balancecombinev2.balance.ui.AutoSizeTextState
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag

/**
 * The caller supplies the texts, the amounts, the shared size state and the optional label. A tap
 * on the left half reports WALLET and a tap on the right half reports MMF. Nothing else is sent
 * back to the caller.
 */
@Composable
internal fun SpendItem(
    i18n: IBalanceDrawerI18n,
    balanceSpend: BalanceSpendUIModel,
    autoSizeState: AutoSizeTextState,
    label: String?,
    onItemClick: (assetBalanceType: AssetBalanceType) -> Unit
) {
    Column(
        modifier = Modifier
            .background(cColor().tngdBackgroundDefaultLight, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the header row, the weighted spacer takes all the free width, so the total amount
        // sits against the right edge however long the title is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = i18n.spend,
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle
            )
            Spacer(modifier = Modifier.weight(1f))
            // The total and both balances below are all given the same autoSizeState object, so
            // each one reads and updates shared state rather than a state of its own.
            AutoShrinkGroupedText(
                balanceSpend.spendAmount,
                autoSizeState,
                cColor().tngdTextSemiStrong,
                cTextStyle().textLink
            )
        }
        CDivider.Horizontal.Line(
            attr = ComponentAttr(modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)),
            state = CDividerState.Color.Medium
        )

        // IntrinsicSize.Min makes this row as tall as its tallest child. The wallet half uses
        // fillMaxHeight to stretch to that height, so it can grow to match the GO+ half when the
        // daily return badge is shown there.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The clickable modifier comes after fillMaxHeight, so the whole stretched area takes
            // taps, not just the text. The test tag lets UI tests find this tap target.
            Row(
                modifier = Modifier
                    .addTestTag("SpendItem_Wallet_Clickable")
                    .weight(1f)
                    .fillMaxHeight()
                    .clickableWithoutRipple(onClick = { onItemClick.invoke(AssetBalanceType.WALLET) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This column takes the width left over after the chevron, which keeps the chevron
                // at the right edge of the wallet half.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = i18n.eWallet,
                        color = cColor().tngdTextMedium,
                        style = cTextStyle().xSmall
                    )
                    AutoShrinkGroupedText(
                        balanceSpend.eWalletBalance,
                        autoSizeState,
                        cColor().tngdTextSemiStrong,
                        cTextStyle().textLink
                    )
                }

                Icon(
                    painter = painterResource(id = R.drawable.tngd_outlined_chevron_right),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(4.dp)
                        .size(16.dp),
                    tint = cColor().tngdIconDark
                )
            }

            // Both halves have weight 1f, so they split evenly whatever width is left after this
            // fixed 16dp gap. For example, a 300dp row gives each half 142dp.
            Spacer(modifier = Modifier.width(16.dp))

            // Unlike the wallet half, this column does not fill the row height, so its own content
            // sets how tall it is. That content includes the optional badge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .addTestTag("SpendItem_MMF_Clickable")
                    .clickableWithoutRipple(onClick = { onItemClick.invoke(AssetBalanceType.MMF) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = i18n.goPlus,
                            color = cColor().tngdTextMedium,
                            style = cTextStyle().xSmall
                        )
                        AutoShrinkGroupedText(
                            balanceSpend.goPlusBalance,
                            autoSizeState,
                            cColor().tngdTextSemiStrong,
                            cTextStyle().textLink
                        )
                    }
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Because the check can smart-cast here, label is used as a non-null
                        // String inside the branch. When label is null or blank, only the chevron
                        // is drawn.
                        if (label.isNotNullAndBlank()) {
                            // A fontSize passed directly to Text takes precedence over the size in
                            // the textLink style. The style still supplies the other text
                            // attributes.
                            Text(
                                text = label,
                                modifier = Modifier.padding(4.dp),
                                color = cColor().tngdTextActive,
                                fontSize = 12.sp,
                                style = cTextStyle().textLink
                            )
                        }

                        Icon(
                            painter = painterResource(id = R.drawable.tngd_outlined_chevron_right),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(16.dp),
                            tint = cColor().tngdIconDark
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))

                // Copying the value to a local val allows the null check below to smart-cast it. A
                // property of a type from another module cannot be smart-cast in place.
                val goPlusDailyReturnRate: String? = balanceSpend.goPlusDailyReturnRate
                if (goPlusDailyReturnRate.isNotNullAndBlank()) {
                    // The badge text comes from i18n.dailyReturnsUspLabel, which is given the rate
                    // string as it arrives from the model. The fixed test tag lets tests check
                    // whether the badge is shown.
                    CLabel.Primary.Medium(
                        text = i18n.dailyReturnsUspLabel(goPlusDailyReturnRate),
                        state = CLabelState.Primary.Light.Success,
                        tag = CLabelTestTag("BalanceDrawer_GoPlus_DailyReturnRate"),
                    )
                }
            }
        }
    }
}
