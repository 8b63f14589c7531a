/*
 * Renders the balance drawer popup from a ready-made BalanceDrawerPopupState and an i18n text
 * source, and holds no state of its own beyond a remembered CTA text, a shared auto-size state and
 * two scroll states. The top area shows the total balance, account id, shield flag and eye status.
 * Below it come the spend, save and invest items, an info line, an optional refresh-time line and
 * an optional partner credit item. One CTA text is resolved once and handed to whichever item's
 * section matches showCTALabel.section. Every click is passed straight to the caller's callbacks,
 * and the previews feed variations of one mock state through the same entry point.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.clevertap.android.sdk.isNotNullAndBlank

import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.funding.balance.model.BalanceDrawerPopupState
import my.com.dorrevia.funding.balance.model.BalanceInvestUIModel
import my.com.dorrevia.funding.balance.model.BalanceSaveUIModel
import my.com.dorrevia.funding.balance.model.BalanceSpendUIModel
import my.com.dorrevia.home.balancecombinev2.balance.i18n.BalanceDrawerI18nMockText
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IBalanceDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.ui.rememberAutoTextSizeState
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Lays out the whole drawer from the given state; all values arrive pre-formatted as strings, so
 * nothing is summed or formatted here. The eye toggle, copy, shield and item clicks only invoke
 * the callbacks, so the caller must supply a new detailBalance for the UI to change (for example,
 * a flipped eyeStatus after onEyeToggle).
 */
@Composable
fun BalanceDrawerCompose(
    i18n: IBalanceDrawerI18n,
    detailBalance: BalanceDrawerPopupState,
    duitNowAccountId: String,
    onCopyClick: (text: String?) -> Unit,
    onWalletShieldClick: () -> Unit,
    onEyeToggle: () -> Unit,
    onItemClick: (assetBalanceType: AssetBalanceType) -> Unit,
) {
    // Handle CTA label selection based on showCTALabel
    val ctaLabel = remember(detailBalance.showCTALabel, i18n) {
        // Only the three listed labels map to text; any other value, or null, leaves ctaLabel null
        // so no item shows a CTA. Keyed on showCTALabel and i18n, so a new i18n instance
        // refreshes the text even when the label stays the same.
        when (detailBalance.showCTALabel) {
            BalanceDrawerPopupState.CTALabelDisplayed.LABEL_GO_PLUS_UPGRADE -> i18n.upgradeCTA
            BalanceDrawerPopupState.CTALabelDisplayed.LABEL_SAVE_SAVE_NOW -> i18n.saveNowCTA
            BalanceDrawerPopupState.CTALabelDisplayed.LABEL_INVEST_GROW_YOUR_MONEY -> i18n.growYourMoneyCTA
            else -> null
        }
    }

    // Shared auto-sizing state across the spend, save and invest items
    val autoTextSizeState = rememberAutoTextSizeState()

    // The entire drawer is placed inside TngdTheme, so the cColor() and cTextStyle() lookups
    // further down run under that theme.
    TngdTheme {
        // Two stacked children: the header Box and the sections Column. Each calls
        // rememberScrollState separately, so the header and the item list keep independent scroll
        // positions.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Total amount & Wallet Safeshield
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                contentAlignment = Alignment.TopStart,
            ) {

                // The account id comes from the duitNowAccountId parameter rather than from
                // detailBalance, so the caller must keep the two in step. eyeStatus is passed
                // through as given.
                TotalBalanceTopItem(
                    i18n = i18n,
                    displayedTotalBalance = detailBalance.displayedTotalBalance,
                    accountId = duitNowAccountId,
                    isProtected = detailBalance.isWalletSafeShield,
                    eyeStatus = detailBalance.eyeStatus,
                    onCopyClick = onCopyClick,
                    onWalletShieldClick = onWalletShieldClick,
                    onEyeToggle = onEyeToggle
                )
            }

            //Spend, Save & Invest items
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Padding is 16dp on the start, end and bottom with no top padding. Each item gets
                // ctaLabel only when showCTALabel.section equals that item's own AssetBalanceType;
                // otherwise it gets null, so at most one item shows the CTA. For example, if the
                // section is SAVE, only the Save item receives the text as its subtitle. A null
                // showCTALabel makes all three comparisons false.
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp, top = 0.dp,
                        end = 16.dp, bottom = 16.dp
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {

                    //MMF Item
                    SpendItem(
                        i18n = i18n,
                        balanceSpend = detailBalance.balanceSpend,
                        autoSizeState = autoTextSizeState,
                        label = if(detailBalance.showCTALabel?.section == AssetBalanceType.MMF){ctaLabel}else{null},
                        onItemClick = onItemClick
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    //Save Item
                    SaveInvestItem(
                        balanceDrawerSectionItem = AssetBalanceType.SAVE,
                        titleSection = i18n.save,
                        amount = detailBalance.balanceSave.saveAmount,
                        subtitle = if(detailBalance.showCTALabel?.section == AssetBalanceType.SAVE){ctaLabel}else{null},
                        labels = detailBalance.balanceSave.saveUspTagList,
                        autoSizeState = autoTextSizeState,
                        onItemClick = onItemClick
                    )

                    // Save and Invest share SaveInvestItem and differ only in the section type,
                    // title, amount, CTA subtitle and tag list passed in, so a change to that
                    // component affects both rows.
                    Spacer(modifier = Modifier.height(8.dp))


                    //Invest Item
                    SaveInvestItem(
                        balanceDrawerSectionItem = AssetBalanceType.INVEST,
                        titleSection = i18n.invest,
                        amount = detailBalance.balanceInvest.investAmount,
                        subtitle = if(detailBalance.showCTALabel?.section == AssetBalanceType.INVEST){ctaLabel}else{null},
                        labels = detailBalance.balanceInvest.investUspTagList,
                        autoSizeState = autoTextSizeState,
                        onItemClick = onItemClick
                    )

                    // The info text below this gap is always shown, whatever the balances or the
                    // CTA state.
                    Spacer(modifier = Modifier.height(8.dp))

                    //Info text
                    Text(
                        modifier = Modifier.addTestTag("BalanceDrawer_InfoText"),
                        text = i18n.investBalanceInfo,
                        color = cColor().tngdTextLight,
                        style = cTextStyle().xSmall
                    )
                    //Refresh time text
                    val refreshTime = detailBalance.refreshTime
                    // The 2dp spacer and the timestamp are emitted together only when this check
                    // on refreshTime passes, so when it fails the info text is the last line in
                    // the padded column with no trailing gap.
                    if (refreshTime.isNotNullAndBlank()) {
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            modifier = Modifier.addTestTag("BalanceDrawer_RefreshTime"),
                            text = i18n.drawerBalanceUpdatedOnDateTime(refreshTime),
                            color = cColor().tngdTextLight,
                            style = cTextStyle().xSmall
                        )
                    }
                }
                // The property is copied into a local val because Kotlin will not smart-cast a
                // property read through another object, and the local lets the null check below
                // narrow it to String for PartnerItem. The partner item sits outside the padded
                // column, so it does not get that column's 16dp padding. A value such as "RM
                // 50.20" shows the item, while null, "" or "   " hides it.
                val partnerCreditFp = detailBalance.partnerCreditFp
                if (!partnerCreditFp.isNullOrBlank()) {
                    //Credit Items
                    PartnerItem(
                        i18n = i18n,
                        partnerCreditFp = partnerCreditFp
                    )
                }
            }
        }
    }
}

/**
 * Renders the base mock state unchanged: shield off, eye on, a partner credit present, and the
 * invest CTA label set.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BalanceDrawerComposeLoading() {
    BalanceDrawerCompose(
        i18n = BalanceDrawerI18nMockText(),
        detailBalance = mockBalanceDrawerPopupState(),
        duitNowAccountId = "12345678",
        onCopyClick = { },
        onWalletShieldClick = { },
        onEyeToggle = {},
        onItemClick = {})
}

/**
 * Stress-tests layout with very long amount strings in every row, which is where the shared auto
 * text size state matters. It also turns the shield on and switches the CTA to
 * LABEL_SAVE_SAVE_NOW, so the CTA text moves to whichever item matches that label's section.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BalanceDrawerComposeLongAmountPreview() {
    BalanceDrawerCompose(
        i18n = BalanceDrawerI18nMockText(),
        detailBalance = mockBalanceDrawerPopupState().copy(
            isWalletSafeShield = true,
            displayedTotalBalance = "RM 9,999,207,000.00",
            balanceSpend = BalanceSpendUIModel(
                spendAmount = "RM 9,999,207,000.00",
                goPlusBalance = "RM 9,999,207,000.00",
                eWalletBalance = "RM 20,000,000.00",
                goPlusDailyReturnRate = "300.3123"
            ),
            balanceSave = BalanceSaveUIModel(
                saveAmount = "RM 99,999,999,207,000.00",
                saveUspTagList = listOf("Unlimited balance", "100.61%p.a.")
            ),
            balanceInvest = BalanceInvestUIModel(
                investAmount = "RM 99,999,999,207,000.00",
                investUspTagList = listOf("Up to 13.3% returns")
            ),
            refreshTime = "6 Nov 2025, 11:00am",
            partnerCreditFp = "RM 99,999,999,207,000.00",
            eyeStatus = EyeStatus.ON,
            showCTALabel = BalanceDrawerPopupState.CTALabelDisplayed.LABEL_SAVE_SAVE_NOW
        ),
        duitNowAccountId = "12345678",
        onCopyClick = { },
        onWalletShieldClick = { },
        onEyeToggle = {},
        onItemClick = {})
}

/**
 * Replaces the save model with one that sets only saveAmount to a placeholder, so the save tag
 * list takes whatever default BalanceSaveUIModel declares. All other sections stay as in the base
 * mock.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BalanceDrawerComposeNullPreview() {
    BalanceDrawerCompose(
        i18n = BalanceDrawerI18nMockText(),
        detailBalance = mockBalanceDrawerPopupState().let { baseState ->
            baseState.copy(
                balanceSave = BalanceSaveUIModel(saveAmount = "RM --")
            )
        },
        duitNowAccountId = "12345678",
        onCopyClick = { },
        onWalletShieldClick = { },
        onEyeToggle = {},
        onItemClick = {})
}

/**
 * Only the partner credit value changes from the base mock, so this preview shows PartnerItem with
 * a different amount string.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BalanceDrawerComposePartnerPreview() {
    BalanceDrawerCompose(
        i18n = BalanceDrawerI18nMockText(),
        detailBalance = mockBalanceDrawerPopupState().let { baseState ->
            baseState.copy(
                partnerCreditFp = "RM123.00"
            )
        },
        duitNowAccountId = "12345678",
        onCopyClick = { },
        onWalletShieldClick = { },
        onEyeToggle = {},
        onItemClick = {})
}

/**
 * Preview for BalanceDrawerCompose with invest section active
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun BalanceDrawerComposePreview() {
    BalanceDrawerCompose(
        i18n = BalanceDrawerI18nMockText(),
        detailBalance = mockBalanceDrawerPopupState().copy(
            showCTALabel = BalanceDrawerPopupState.CTALabelDisplayed.LABEL_INVEST_GROW_YOUR_MONEY
        ),
        duitNowAccountId = "12345678",
        onCopyClick = { },
        onWalletShieldClick = { },
        onEyeToggle = {},
        onItemClick = {})
}

/**
 * Mock [BalanceDrawerPopupState] containing all sections:
 * spend, save and invest balances, for previews.
 */
@ExcludeFromGeneratedJacocoReport
private fun mockBalanceDrawerPopupState(): BalanceDrawerPopupState {
    // The amounts are display strings only, but they are kept consistent for previews. The spend
    // amount of 4,000.00 equals 2,000.00 Go+ plus 2,000.00 eWallet, and the total of 207,000.00
    // equals 4,000.00 spend plus 1,000.00 save plus 202,000.00 invest. The drawer itself never
    // checks or recomputes these sums.
    return BalanceDrawerPopupState(
        isWalletSafeShield = false,
        displayedTotalBalance = "RM207,000.00",
        balanceSpend = BalanceSpendUIModel(
            spendAmount = "RM4,000.00",
            goPlusBalance = "RM2,000.00",
            eWalletBalance = "RM2,000.00",
            goPlusDailyReturnRate = "3.3"
        ),
        balanceSave = BalanceSaveUIModel(
            saveAmount = "RM1,000.00",
            saveUspTagList = listOf("Unlimited balance", "3.6%p.a.")
        ),
        balanceInvest = BalanceInvestUIModel(
            investAmount = "RM202,000.00",
            investUspTagList = listOf("Up to 13.3% returns")
        ),
        refreshTime = "6 Nov 2025, 11:00",
        partnerCreditFp = "RM 50.20",
        eyeStatus = EyeStatus.ON,
        showCTALabel = BalanceDrawerPopupState.CTALabelDisplayed.LABEL_INVEST_GROW_YOUR_MONEY
    )
}
