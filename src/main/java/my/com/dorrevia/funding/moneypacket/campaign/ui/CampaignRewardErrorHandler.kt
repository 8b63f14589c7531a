package my.com.dorrevia.funding.moneypacket.campaign.ui

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignStatusDialogType
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState

/**
 * Maps reward query error states to collection state updates and the dialog to show.
 */
class CampaignRewardErrorHandler(
    private val manager: MoneyPacketCampaignManager,
    private val setQueryRewardFailed: (Boolean) -> Unit,
    private val setNeedRetryQuery: (Boolean) -> Unit,
    private val updateState: (MoneyPacketCampaignCollectionState) -> Unit
) {

    /**
     * Processes the given [errorState] and updates the relevant UI state.
     *
     * @param errorState The reward error state to handle.
     * @param isFromClaim True if this error originated from a reward claim request.
     * @return The [CampaignStatusDialogType] to display to the user, or null if no dialog should be shown.
     */
    fun handle(
        errorState: CampaignRewardErrorState?,
        isFromClaim: Boolean
    ): CampaignStatusDialogType? {
        // Claim-in-progress and store-closed errors are acted on only once every design is
        // collected; before that they return null and leave state untouched.
        val allCollected =
            (manager.collectedDesignCount == manager.campaignDesignCount)

        return when (errorState) {
            // Both claim-limit errors lead to the same fully claimed state and dialog.
            CampaignRewardErrorState.REWARD_FULLY_CLAIMED,
            CampaignRewardErrorState.REWARD_EXCEED_CLAIM_LIMIT -> {
                setQueryRewardFailed(true)
                updateState(MoneyPacketCampaignCollectionState.RewardFullyClaimed)
                CampaignStatusDialogType.FULLY_CLAIMED
            }
            CampaignRewardErrorState.CAMPAIGN_ENDED -> {
                setQueryRewardFailed(true)
                updateState(MoneyPacketCampaignCollectionState.CampaignEnded)
                CampaignStatusDialogType.CAMPAIGN_ENDED
            }
            // Only a claim request marks the reward as claimed in cache; a plain query still
            // updates state and shows the dialog.
            CampaignRewardErrorState.CLAIM_IN_PROGRESS -> {
                if (allCollected) {
                    setQueryRewardFailed(true)
                    if (isFromClaim) {
                        manager.updateRewardClaimedFlagToCache(true)
                    }
                    updateState(MoneyPacketCampaignCollectionState.ClaimInProgress)
                    CampaignStatusDialogType.IN_PROGRESS
                } else {
                    null
                }
            }
            // A failed claim while the store is closed clears the cached claimed flag and asks for
            // a retry query, leaving the state at CollectedAll so a later claim is possible.
            CampaignRewardErrorState.STORE_CLOSED -> {
                if (allCollected) {
                    setQueryRewardFailed(true)
                    if (isFromClaim) {
                        manager.updateRewardClaimedFlagToCache(false)
                        setNeedRetryQuery(true)
                    }
                    updateState(MoneyPacketCampaignCollectionState.CollectedAll)
                    // Store closed reuses the campaign ended dialog even though the state stays
                    // CollectedAll.
                    CampaignStatusDialogType.CAMPAIGN_ENDED
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
