/*
 * Maps each collection state to the texts of its card, choosing a key and resource id for every
 * slot and resolving them through the caller's resolver. The when is returned as a value and has
 * no else branch, so it compiles only while every state subtype has a branch; adding a state
 * forces a new branch here. The first six states set three slots and leave descriptorStatus at its
 * default empty string. The last two also set a status tag. Several keys are shared across
 * branches, so changing one key's text changes every state that uses it.
 */
@file:JvmName("MoneyPacketCampaignStateContentI18nKt")

package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState

// area: Collection card descriptors
private const val COLLECTION_DESCRIPTOR_NOT_FULLY_COLLECTED_KEY =
    "mp.collection.card_title.everypacketreceive"
/**
 * Used by CollectedAll, ClaimInProgress and RewardAlreadyClaimed.
 */
private const val COLLECTION_DESCRIPTOR_FULLY_COLLECTED_KEY =
    "mp.collection.card_title.alldesignscollected"
/**
 * Shared by RewardFullyClaimed and CampaignEnded, which differ only in their status tag.
 */
private const val COLLECTION_DESCRIPTOR_REWARD_CAMPAIGN_ENDED_KEY =
    "mp.collection.card_title.thanksforbeingpart"

// area: Collection card status tags
private const val COLLECTION_STATUS_CAMPAIGN_ENDED_KEY = "mp.collection.card_tag.campaignended"
/**
 * Status tags are set only in the last two branches; every other state keeps descriptorStatus as
 * an empty string.
 */
private const val COLLECTION_STATUS_REWARD_FULLY_CLAIMED_KEY =
    "mp.collection.card_tag.rewardsfullyclaimed"

// area: Collection card texts above CTA
private const val COLLECTION_TEXT_ABOVE_CTA_EMPTY_COLLECTION_KEY =
    "mp.collection.card_body.receivemptostartcollecting"
/**
 * Body text for CollectedInProgress only; it carries no count, so any count shown must come from
 * elsewhere.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_COLLECTED_IN_PROGRESS_KEY =
    "mp.collection.card_body.designscollected"
/**
 * Body text for OneItemRemaining, the last state before the descriptor switches to fully
 * collected.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_ONE_ITEM_REMAINING_KEY =
    "mp.collection.card_body.1moredesigntounlockreward"
/**
 * Body text for CollectedAll, which still pairs with the claim-reward CTA.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_COLLECTED_ALL_KEY =
    "mp.collection.card_body.youvecollectedalldesigns"
/**
 * Body text for ClaimInProgress, the first state whose CTA becomes create money packet.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_CLAIM_IN_PROGRESS_KEY =
    "mp.collection.card_body.processingyourrewardclaim"
/**
 * Body text for RewardAlreadyClaimed.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_REWARD_CLAIMED_KEY =
    "mp.collection.card_body.rewardclaimed"
/**
 * Body text shared by RewardFullyClaimed and CampaignEnded.
 */
private const val COLLECTION_TEXT_ABOVE_CTA_CAMPAIGN_ENDED_KEY =
    "mp.collection.card_body.sendmptofriendsfamily"

// area: Collection card CTA buttons
private const val COLLECTION_CTA_BUTTON_CLAIM_REWARD_KEY =
    "mp.collection.card_cta.claimmyreward"
/**
 * Used as the CTA from ClaimInProgress onward; the four states before it use the claim-reward key.
 */
private const val COLLECTION_CTA_BUTTON_CREATE_MONEY_PACKET_KEY =
    "mp.collection.card_cta.createmoneypacket"


/**
 * Resolves three strings for the first six states and four for the last two. For example,
 * EmptyCollection triggers three resolver calls and CampaignEnded four.
 */
internal fun getCollectionStateContentI18n(
    state: MoneyPacketCampaignCollectionState,
    stringResolver: (key: String, resId: Int) -> String,
): MoneyPacketCampaignStateContentI18n {
    // Each branch builds a fresh instance; no state shares a returned object with another.
    return when (state) {
        // When the collection is empty and no designs have been collected yet.
        is MoneyPacketCampaignCollectionState.EmptyCollection -> {
            // Not-fully-collected descriptor, empty-collection body and claim-reward CTA;
            // descriptorStatus stays at its empty default.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_NOT_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_not_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_EMPTY_COLLECTION_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_empty_collection
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CLAIM_REWARD_KEY,
                    R.string.money_packet_campaign_collection_cta_claim_my_reward
                )
            )
        }

        // When some designs have been collected, with more remaining.
        is MoneyPacketCampaignCollectionState.CollectedInProgress -> {
            // Same descriptor and CTA as EmptyCollection; only the body key differs.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_NOT_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_not_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_COLLECTED_IN_PROGRESS_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_collected_in_progress
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CLAIM_REWARD_KEY,
                    R.string.money_packet_campaign_collection_cta_claim_my_reward
                )
            )
        }

        // When one more design is needed to unlock the reward.
        is MoneyPacketCampaignCollectionState.OneItemRemaining -> {
            // Same descriptor and CTA as the two earlier states; only the body key differs.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_NOT_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_not_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_ONE_ITEM_REMAINING_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_one_item_remaining
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CLAIM_REWARD_KEY,
                    R.string.money_packet_campaign_collection_cta_claim_my_reward
                )
            )
        }

        // When all designs have been collected.
        is MoneyPacketCampaignCollectionState.CollectedAll -> {
            // The descriptor switches to fully collected here while the CTA is still claim reward,
            // so this is the only fully-collected state that offers the claim action.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_COLLECTED_ALL_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_collected_all
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CLAIM_REWARD_KEY,
                    R.string.money_packet_campaign_collection_cta_claim_my_reward
                )
            )
        }

        // When the reward claim is being processed.
        is MoneyPacketCampaignCollectionState.ClaimInProgress -> {
            // Keeps the fully-collected descriptor but switches the CTA to create money packet;
            // from here on no state offers the claim-reward CTA.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_CLAIM_IN_PROGRESS_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_claim_in_progress
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CREATE_MONEY_PACKET_KEY,
                    R.string.money_packet_campaign_collection_cta_create_money_packet
                )
            )
        }

        // When the user has already claimed the reward.
        is MoneyPacketCampaignCollectionState.RewardAlreadyClaimed -> {
            // Differs from ClaimInProgress only in its body text.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_FULLY_COLLECTED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_fully_collected
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_REWARD_CLAIMED_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_reward_claimed
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CREATE_MONEY_PACKET_KEY,
                    R.string.money_packet_campaign_collection_cta_create_money_packet
                )
            )
        }

        // When the rewards have been fully claimed.
        is MoneyPacketCampaignCollectionState.RewardFullyClaimed -> {
            // Campaign-ended descriptor and body plus the rewards-fully-claimed status tag; the
            // descriptor text itself does not separate this state from CampaignEnded.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_REWARD_CAMPAIGN_ENDED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_campaign_ended
                ),
                descriptorStatus = stringResolver.invoke(
                    COLLECTION_STATUS_REWARD_FULLY_CLAIMED_KEY,
                    R.string.money_packet_campaign_collection_status_reward_fully_claimed
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_CAMPAIGN_ENDED_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_campaign_ended
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CREATE_MONEY_PACKET_KEY,
                    R.string.money_packet_campaign_collection_cta_create_money_packet
                )
            )
        }

        // When the campaign has ended.
        is MoneyPacketCampaignCollectionState.CampaignEnded -> {
            // Identical to RewardFullyClaimed except for the status tag key and resource, so the
            // tag is the only visible difference between the two.
            MoneyPacketCampaignStateContentI18n(
                descriptorText = stringResolver.invoke(
                    COLLECTION_DESCRIPTOR_REWARD_CAMPAIGN_ENDED_KEY,
                    R.string.money_packet_campaign_collection_descriptor_campaign_ended
                ),
                descriptorStatus = stringResolver.invoke(
                    COLLECTION_STATUS_CAMPAIGN_ENDED_KEY,
                    R.string.money_packet_campaign_collection_status_campaign_ended
                ),
                textAboveCTA = stringResolver.invoke(
                    COLLECTION_TEXT_ABOVE_CTA_CAMPAIGN_ENDED_KEY,
                    R.string.money_packet_campaign_collection_text_above_cta_campaign_ended
                ),
                ctaButton = stringResolver.invoke(
                    COLLECTION_CTA_BUTTON_CREATE_MONEY_PACKET_KEY,
                    R.string.money_packet_campaign_collection_cta_create_money_packet
                )
            )
        }
    }
}
