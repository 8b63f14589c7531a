/*
 * Renders the reload drawer's balance picker in Compose, switching on
 * ReloadDrawerPopupState.isLoading between a skeleton placeholder and the real content. The
 * content shows a title, the DuitNow reload item and a Spend heading, then rows for four
 * AssetBalanceType values, each forwarding taps to onItemClick. Each row's chip labels and action
 * text come from the i18n source and appear only when the matching state flags and values are
 * present. The skeleton lays out fixed-size rectangles in the same vertical order so the drawer
 * keeps a similar shape while loading. Previews feed a shared mock state built by
 * mockReloadDrawerPopupState.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.reload.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.clevertap.android.sdk.isNotNullAndBlank

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.funding.balance.model.ReloadDrawerPopupState
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IReloadDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.i18n.ReloadDrawerI18nMockText
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.CSkeleton

/**
 * Placeholder for one balance row: two stacked label bars on the left, a value bar on the right,
 * an optional pair of chip bars and an optional divider. The divider is emitted after the outer
 * Column rather than inside it, so it lands in whichever layout calls this function and sits
 * outside the row's vertical padding.
 */
@Composable
private fun BalanceRowItemSkeleton(
    verticalPadding: Dp = 16.dp,
    showDivider: Boolean = true,
    showChips: Boolean = true,
    tag: String = "BalanceRowItem_Skeleton"
) {
    Column {
        Column(
            modifier = Modifier
                .testTag(tag)
                .padding(vertical = verticalPadding)
        ) {
            // The weighted left column takes all the width the 64dp value bar leaves free, which
            // pushes the value bar to the end edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Left label container
                Column(modifier = Modifier.weight(1f)) {
                    CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(85.dp).height(18.dp))
                    Spacer(modifier = Modifier.height(2.dp))
                    CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(129.dp).height(18.dp))
                }
                // Right value skeleton
                CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(64.dp).height(18.dp))
            }

            // Chip bars are on by default; only the first row of ReloadDrawerSkeleton turns them
            // off.
            if (showChips) {
                Spacer(modifier = Modifier.height(4.dp))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    repeat(2) {
                        CSkeleton.Rectangle.Skeleton(
                            modifier = Modifier.width(104.dp).height(17.dp)
                        )
                    }
                }
            }
        }
    }

    // Emitted outside both columns, so with showDivider false nothing is drawn below the padded
    // block at all.
    if (showDivider) {
        CDivider.Horizontal.Line(state = CDividerState.Color.Medium)
    }
}

/**
 * Public entry point for the drawer. duitNowNumber may be null and goes unchanged to
 * ReloadDuitNowItem together with onCopyClick. The two callbacks are only reachable through the
 * non-loading branch.
 */
@Composable
fun ReloadDrawerCompose(
    i18n: IReloadDrawerI18n,
    state: ReloadDrawerPopupState,
    duitNowNumber: String?,
    onCopyClick: (String?) -> Unit,
    onItemClick: (AssetBalanceType) -> Unit
) {
    TngdTheme {
        // While loading, only the skeleton is drawn, and no amounts, i18n text or callbacks are
        // used.
        if (state.isLoading) {
            ReloadDrawerSkeleton()
        } else {
            // Padding follows verticalScroll in the chain, so the 15dp bottom gap is part of the
            // scrolled content rather than a fixed margin.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 15.dp)
                    .testTag("ReloadDrawer_Content")
            ) {
                Text(
                    text = i18n.selectBalanceDrawerTitle,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle
                )
                Spacer(modifier = Modifier.height(8.dp))
                ReloadDuitNowItem(i18n, duitNowNumber, onCopyClick)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = i18n.spend,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle
                )
                // The wallet row uses tighter 8dp padding and passes no actionText or tags, so it
                // relies on BalanceRowItem's defaults for those.
                BalanceRowItem(
                    section = AssetBalanceType.WALLET,
                    titleString = i18n.eWallet,
                    amount = state.eWalletAmount,
                    verticalPadding = 8.dp,
                    onItemClick = onItemClick
                )
                // Tags are built in a fixed order, the flexible-withdrawal label first and then
                // the daily-returns label. With the mock state (showGoUsp true, dailyReturnRate
                // "3.3") both chips appear.
                BalanceRowItem(
                    section = AssetBalanceType.MMF,
                    titleString = i18n.goPlus,
                    amount = state.goPlusAmount,
                    actionText = if (state.showMMFCTA) i18n.upgradeCTA else null,
                    tags = buildList {
                        // The comparison with true makes a null flag behave like false.
                        if (state.showGoUsp == true) {
                            add(i18n.flexibleWithdrawalUspLabel)
                        }
                        // Read into a local once so the value checked is the same one passed to
                        // the label formatter. The chip is added only when isNotNullAndBlank
                        // accepts it.
                        val dailyReturnRate = state.dailyReturnRate
                        if (dailyReturnRate.isNotNullAndBlank()) {
                            add(i18n.dailyReturnsUspLabel(dailyReturnRate))
                        }
                    },
                    onItemClick = onItemClick
                )
                // A call-to-action label is set only when showSaveCTA is true; otherwise
                // actionText is null.
                BalanceRowItem(
                    section = AssetBalanceType.SAVE,
                    titleString = i18n.save,
                    amount = state.saveAmount,
                    showDivider = true,
                    actionText = if (state.showSaveCTA) i18n.saveNowCTA else null,
                    tags = buildList {
                        if (state.showSaveUsp1 == true) {
                            add(i18n.unlimitedBalanceUspLabel)
                        }
                        // The rate chip needs both the flag and a value that passes the check. For
                        // example, showSaveUspPa true with "30%" yields ratePaUspLabel("30%"),
                        // while the flag alone adds nothing.
                        if (state.showSaveUspPa == true) {
                            val saveUspPaValue = state.saveUspPaValue
                            if (saveUspPaValue.isNotNullAndBlank()) {
                                add(i18n.ratePaUspLabel(saveUspPaValue))
                            }
                        }
                    },
                    onItemClick = onItemClick
                )
                // Unlike the other rows, the invest row always carries an action label and never
                // has tags.
                BalanceRowItem(
                    section = AssetBalanceType.INVEST,
                    titleString = i18n.invest,
                    amount = state.investAmount,
                    showDivider = true,
                    actionText = i18n.investWithGoCTA,
                    onItemClick = onItemClick
                )
                // The info line is shown unconditionally under the invest row, whatever the state
                // holds.
                Text(
                    modifier = Modifier.addTestTag("ReloadDrawer_InfoText"),
                    text = i18n.investBalanceInfo,
                    color = cColor().tngdTextLight,
                    style = cTextStyle().xSmall
                )
                val refreshTime = state.refreshTime
                // The 2dp spacer sits inside the check, so when there is no refresh time no gap is
                // left under the info text.
                if (refreshTime.isNotNullAndBlank()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        modifier = Modifier.addTestTag("ReloadDrawer_RefreshTime"),
                        text = i18n.drawerBalanceUpdatedOnDateTime(refreshTime),
                        color = cColor().tngdTextLight,
                        style = cTextStyle().xSmall
                    )
                }
            }
        }
    }
}

// Loading placeholder for the reload drawer
@Composable
private fun ReloadDrawerSkeleton() {
    // Mirrors the content column's horizontal padding and scroll behaviour. Its smaller 3dp bottom
    // padding is followed by a trailing 16dp spacer at the end of the column.
    Column(
        modifier = Modifier
            .testTag("ReloadDrawer_Skeleton")
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 3.dp)
    ) {
        // Title skeleton
        CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(200.dp).height(18.dp))
        Spacer(modifier = Modifier.height(8.dp))

        // Duit Now section
        CSkeleton.Rectangle.Skeleton(
            modifier = Modifier.fillMaxWidth().height(62.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Spend section title
        CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(52.dp).height(18.dp))

        // Balance items
        BalanceRowItemSkeleton(verticalPadding = 8.dp, showDivider = false, showChips = false)
        // The default row, with chips and a divider, stands in for the MMF row.
        BalanceRowItemSkeleton()
        // Tags let tests find the save and invest placeholders separately from the default-tagged
        // rows.
        BalanceRowItemSkeleton(showDivider = true, tag = "Skeleton_Save")
        // This placeholder draws no divider, whereas the real invest row passes showDivider true.
        BalanceRowItemSkeleton(showDivider = false, tag = "Skeleton_Invest")

        // Info text skeleton
        CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(225.dp).height(18.dp))
        // Two equal 225dp bars fill the footer area below the last row.
        Spacer(modifier = Modifier.height(2.dp))
        CSkeleton.Rectangle.Skeleton(modifier = Modifier.width(225.dp).height(18.dp))

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The previews share one mock state and differ only in duitNowNumber and isLoading.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun ReloadDrawerDisableSaveSectionPreview() {
    ReloadDrawerCompose(
        i18n = ReloadDrawerI18nMockText(),
        state = mockReloadDrawerPopupState(),
        duitNowNumber = "123123123",
        onCopyClick = {},
        onItemClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun ReloadDrawerDuitNowBlankPreview() {
    ReloadDrawerCompose(
        i18n = ReloadDrawerI18nMockText(),
        state = mockReloadDrawerPopupState(),
        duitNowNumber = null,
        onCopyClick = {},
        onItemClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun ReloadDrawerLoadingStatePreview() {
    // Copying the mock with isLoading true renders only the skeleton, so the remaining mock fields
    // have no visible effect.
    ReloadDrawerCompose(
        i18n = ReloadDrawerI18nMockText(),
        state = mockReloadDrawerPopupState().copy(isLoading = true),
        duitNowNumber = null,
        onCopyClick = {},
        onItemClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
public fun TotalBalanceTopItemPreview() {
    ReloadDrawerCompose(
        i18n = ReloadDrawerI18nMockText(),
        state = mockReloadDrawerPopupState(),
        duitNowNumber = "123123123",
        onCopyClick = {},
        onItemClick = {}
    )
}

/**
 * Fields not set here, such as showMMFCTA and showSaveCTA, take ReloadDrawerPopupState's
 * constructor defaults, since the call compiles without them.
 */
@ExcludeFromGeneratedJacocoReport
private fun mockReloadDrawerPopupState(): ReloadDrawerPopupState {
    return ReloadDrawerPopupState(
        eWalletAmount = "RM 2,000.00",
        goPlusAmount = "RM 0.00",
        saveAmount = "RM 0.00",
        investAmount = "RM 0.00",
        dailyReturnRate = "3.3",
        showGoUsp = true,
        showSaveUsp1 = true,
        showSaveUspPa = true,
        saveUspPaValue = "30%",
        isLoading = false,
        refreshTime = "6 Nov 2025, 11:00"
    )
}
