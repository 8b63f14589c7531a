/*
 * Maps each campaign collection state to the resolved texts of its banner. getBannerI18n pairs a
 * string key with a bundled string resource id for every text and hands both to a caller-supplied
 * resolver, so the caller decides how each pair becomes the final string. getBannerI18nPreview
 * supplies a resolver that reads only the bundled resources from a Context. The JvmName annotation
 * makes Java see these top-level functions as static methods of MoneyPacketCampaignBannerI18nKt,
 * with the state passed as the first argument.
 */
@file:JvmName("MoneyPacketCampaignBannerI18nKt")

package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import android.content.Context
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState

// Keys passed to the string resolver.
private const val BANNER_TITLE_CLAIM_IN_PROGRESS_KEY = "mp.stampcard.title.processingrewardclaim"
/**
 * Title keys, one per state: each is passed together with the matching R.string title id in its
 * branch of getBannerI18n, so changing a key here leaves the paired resource id untouched and both
 * must stay matched to the same state.
 */
private const val BANNER_TITLE_CAMPAIGN_ENDED_KEY = "mp.stampcard.title.campaignended"
private const val BANNER_TITLE_COLLECTED_ALL_KEY = "mp.stampcard.title.claimyourexclusivereward"
private const val BANNER_TITLE_REWARD_ALREADY_CLAIMED_KEY = "mp.stampcard.title.rewardclaimedcollectioncompleted"
private const val BANNER_TITLE_REWARD_FULLY_CLAIMED_KEY = "mp.stampcard.title.allrewardshavebeenclaimed"
private const val BANNER_TITLE_EMPTY_COLLECTION_KEY = "mp.stampcard.title.collectionbeginswithblessing"
private const val BANNER_TITLE_ONE_ITEM_REMAINING_KEY = "mp.stampcard.title.almosttheretogetareward"
private const val BANNER_TITLE_COLLECTED_IN_PROGRESS_KEY = "mp.stampcard.title.keeptheblessingcoming"

/**
 * There are seven description keys for eight states because RewardFullyClaimed and CampaignEnded
 * both use BANNER_DESC_REWARD_FULLY_CLAIMED_OR_CAMPAIGN_ENDED_KEY, so editing that one key changes
 * both banners.
 */
private const val BANNER_DESC_CLAIM_IN_PROGRESS_KEY = "mp.stampcard.body.comebacktocheckagain"
private const val BANNER_DESC_COLLECTED_ALL_KEY = "mp.stampcard.body.alldesigncollected"
private const val BANNER_DESC_REWARD_ALREADY_CLAIMED_KEY = "mp.stampcard.body.sendmoremptofriendsfamily"
private const val BANNER_DESC_REWARD_FULLY_CLAIMED_OR_CAMPAIGN_ENDED_KEY = "mp.stampcard.body.youcanstillviewcollection"
private const val BANNER_DESC_EMPTY_COLLECTION_KEY = "mp.stampcard.body.receivempfromfriendsfamily"
private const val BANNER_DESC_COLLECTED_IN_PROGRESS_KEY = "mp.stampcard.body.designscollected"
private const val BANNER_DESC_ONE_ITEM_REMAINING_KEY = "mp.stampcard.body.1moretounlockreward"
/**
 * The headline key is not tied to a state: getBannerI18n resolves it once per call and puts the
 * same text in bannerHeaderTitle for every state.
 */
private const val BANNER_HEAD_LINE_TITLE_KEY = "mp.stampcard.headline.gongxifacaihuattogether"

/**
 * Of the two CTA keys, only CollectedAll uses BANNER_CTA_CLAIM_NOW, and the other seven states all
 * show the view-collection text.
 */
private const val BANNER_CTA_CLAIM_NOW = "mp.stampcard.cta.claimnow"
private const val BANNER_CTA_VIEW_COLLECTION = "mp.stampcard.cta.viewcollection"

/**
 * Used only by RewardFullyClaimed and CampaignEnded, which set campaignStatusCornerMark instead of
 * a tooltip, so both of those banners keep campaignStatusToolTip at its null default.
 */
private const val BANNER_CORNER_MARK_ENDED = "mp.stampcard.tag.ended"

/**
 * Tooltip keys for the five states that have a tooltip: EmptyCollection, CollectedInProgress and
 * OneItemRemaining share the unlock-reward text, while CollectedAll, ClaimInProgress and
 * RewardAlreadyClaimed each get their own, and all five leave the corner mark null.
 */
private const val BANNER_TOOL_TIP_UNLOCK_REWARD = "mp.stampcard.status.unlockreward"
private const val BANNER_TOOL_TIP_REWARD_UNLOCKED = "mp.stampcard.status.rewardunlocked"
private const val BANNER_TOOL_TIP_CLAIM_IN_PROGRESS = "mp.stampcard.status.processingclaim"
private const val BANNER_TOOL_TIP_CLAIMED = "mp.stampcard.status.claimed"

/**
 * Builds the banner texts for the receiver state by calling stringResolver with a key and a
 * resource id for each text. Every call makes exactly five resolver calls: the headline, then the
 * title, description, CTA and either the tooltip or the corner mark. For example, CollectedAll
 * yields the collected-all title and description, the claim-now CTA and the reward-unlocked
 * tooltip, with campaignStatusCornerMark null. The resolver runs synchronously, so any exception
 * it throws reaches the caller.
 */
internal fun MoneyPacketCampaignCollectionState.getBannerI18n(
    stringResolver: (key: String, resId: Int) -> String,
): MoneyPacketCampaignBannerI18n {
    // Resolved before the when so that every branch reuses this one result instead of asking the
    // resolver again.
    val bannerHeaderTitle = stringResolver(
        BANNER_HEAD_LINE_TITLE_KEY,
        R.string.money_packet_campaign_banner_headline_title,
    )

    // The when is an expression with no else branch, so it must cover every state subtype; adding
    // a new state type means adding a branch here, or the code no longer compiles.
    return when (this) {
        is MoneyPacketCampaignCollectionState.EmptyCollection -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_EMPTY_COLLECTION_KEY,
                R.string.money_packet_campaign_banner_title_empty_collection,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_EMPTY_COLLECTION_KEY,
                R.string.money_packet_campaign_banner_desc_empty_collection,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_UNLOCK_REWARD,
                R.string.money_packet_campaign_banner_tooltip_unlock_reward
            ),
        )
        is MoneyPacketCampaignCollectionState.CollectedInProgress -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_COLLECTED_IN_PROGRESS_KEY,
                R.string.money_packet_campaign_banner_title_collected_in_progress,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_COLLECTED_IN_PROGRESS_KEY,
                R.string.money_packet_campaign_banner_desc_collected_in_progress,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_UNLOCK_REWARD,
                R.string.money_packet_campaign_banner_tooltip_unlock_reward
            ),
        )
        is MoneyPacketCampaignCollectionState.OneItemRemaining -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_ONE_ITEM_REMAINING_KEY,
                R.string.money_packet_campaign_banner_title_one_item_remaining,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_ONE_ITEM_REMAINING_KEY,
                R.string.money_packet_campaign_banner_desc_one_item_remaining,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_UNLOCK_REWARD,
                R.string.money_packet_campaign_banner_tooltip_unlock_reward
            ),
        )
        is MoneyPacketCampaignCollectionState.CollectedAll -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_COLLECTED_ALL_KEY,
                R.string.money_packet_campaign_banner_title_collected_all,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_COLLECTED_ALL_KEY,
                R.string.money_packet_campaign_banner_desc_collected_all,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_CLAIM_NOW,
                R.string.money_packet_campaign_banner_cta_claim_now,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_REWARD_UNLOCKED,
                R.string.money_packet_campaign_banner_tooltip_reward_unlocked
            ),
        )
        is MoneyPacketCampaignCollectionState.ClaimInProgress -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_CLAIM_IN_PROGRESS_KEY,
                R.string.money_packet_campaign_banner_title_claim_in_progress,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_CLAIM_IN_PROGRESS_KEY,
                R.string.money_packet_campaign_banner_desc_claim_in_progress,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_CLAIM_IN_PROGRESS,
                R.string.money_packet_campaign_banner_tooltip_processing_claim
            ),
        )
        is MoneyPacketCampaignCollectionState.RewardAlreadyClaimed -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_REWARD_ALREADY_CLAIMED_KEY,
                R.string.money_packet_campaign_banner_title_reward_already_claimed,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_REWARD_ALREADY_CLAIMED_KEY,
                R.string.money_packet_campaign_banner_desc_reward_already_claimed,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusToolTip = stringResolver(
                BANNER_TOOL_TIP_CLAIMED,
                R.string.money_packet_campaign_banner_tooltip_claimed
            ),
        )
        is MoneyPacketCampaignCollectionState.RewardFullyClaimed -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_REWARD_FULLY_CLAIMED_KEY,
                R.string.money_packet_campaign_banner_title_reward_fully_claimed,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_REWARD_FULLY_CLAIMED_OR_CAMPAIGN_ENDED_KEY,
                R.string.money_packet_campaign_banner_desc_reward_fully_claimed_or_campaign_ended,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusCornerMark = stringResolver(
                BANNER_CORNER_MARK_ENDED,
                R.string.money_packet_campaign_banner_corner_mark_ended,
            ),
        )
        is MoneyPacketCampaignCollectionState.CampaignEnded -> MoneyPacketCampaignBannerI18n(
            campaignStatusTitle = stringResolver(
                BANNER_TITLE_CAMPAIGN_ENDED_KEY,
                R.string.money_packet_campaign_banner_title_campaign_ended,
            ),
            campaignStatusDesc = stringResolver(
                BANNER_DESC_REWARD_FULLY_CLAIMED_OR_CAMPAIGN_ENDED_KEY,
                R.string.money_packet_campaign_banner_desc_reward_fully_claimed_or_campaign_ended,
            ),
            ctaButtonText = stringResolver(
                BANNER_CTA_VIEW_COLLECTION,
                R.string.money_packet_campaign_banner_cta_view_collection,
            ),
            bannerHeaderTitle = bannerHeaderTitle,
            campaignStatusCornerMark = stringResolver(
                BANNER_CORNER_MARK_ENDED,
                R.string.money_packet_campaign_banner_corner_mark_ended,
            ),
        )
    }
}

/**
 * Public entry point for callers outside the module, since getBannerI18n is internal; it needs
 * only a Context and no resolver.
 */
@ExcludeFromGeneratedJacocoReport
fun MoneyPacketCampaignCollectionState.getBannerI18nPreview(context: Context): MoneyPacketCampaignBannerI18n {
    // The key argument is ignored, so every text comes straight from the bundled string resource,
    // resolved for the Context's current configuration such as its locale.
    return getBannerI18n { _, resId -> context.getString(resId) }
}
