/*
 * Renders a wrapping row of shop labels: at most one reward label, then the business tags, spaced
 * 8dp apart both ways. LabelItemsRow passes its paired flags and configs to RewardsLabel.
 * RewardsLabel picks one pair entry, checks the display config and text length, and styles the
 * label by reward type through getRewardLabelState.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardType
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabelItemsRow(
    businessTags: List<String>,
    rewards: Pair<Boolean, Boolean>,
    config: Pair<RewardConfig, RewardConfig>,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = cColor().tngdBackgroundDefault),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RewardsLabel(rewards = rewards, config = config)
        // Tags render only when at least one is non-blank; once that holds, every tag, blank ones
        // included, gets a label.
        if (businessTags.any { it.isNotBlank() }) {
            for (tag in businessTags) {
                CLabel.Primary.Medium(
                    state = CLabelState.Primary.Light.Default,
                    text = tag,
                )
            }
        }
    }
}

@Composable
fun RewardsLabel(
    rewards: Pair<Boolean, Boolean>,
    config: Pair<RewardConfig, RewardConfig>,
    displayConfig: RewardDisplayConfig = NearMeAmcsCenter.getRewardDisplayConfig()
) {
    if (!rewards.first && !rewards.second) return
    // The second flag wins: with both true, only config.second is considered, and a hidden or
    // too-short second label shows nothing rather than falling back to the first.
    if (rewards.second) {
        if (!displayConfig.tpa.label) return
        val text = config.second.text
        if (!labelTextRule(text)) return
        // Text is cut to its first 11 characters, so "Cashback 10% off" shows as "Cashback 10".
        CLabel.Primary.Medium(
            state = getRewardLabelState(config.second),
            text = text.take(11)
        )
    } else if (rewards.first) {
        if (!displayConfig.mmp.label) return
        val text = config.first.text
        if (!labelTextRule(text)) return
        CLabel.Primary.Medium(
            state = getRewardLabelState(config.first),
            text = text.take(11)
        )
    }
}

/**
 * Maps the reward type to its label style.
 */
@VisibleForTesting
fun getRewardLabelState(config: RewardConfig): CLabelState.Primary {
    // With no else branch, any RewardType case added later needs a mapping here before this
    // compiles.
    return when (config.type) {
        RewardType.VOUCHER -> CLabelState.Primary.Dark.PromoPrimary
        RewardType.FESTIVE -> CLabelState.Primary.Dark.PromoSecondary
        RewardType.CASHBACK -> CLabelState.Primary.Dark.PromoTertiary
    }
}

@VisibleForTesting
fun labelTextRule(text: String): Boolean {
    // Needs three or more characters: "5%" fails, "RM5" passes.
    return text.length > 2
}
