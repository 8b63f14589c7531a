/*
 * Maps collection progress and claim flags to one MoneyPacketCampaignCollectionState. compute
 * first picks a base state from the collected and total counts, then lets the claim flags override
 * that base only when it is CollectedAll.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui

import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState

/**
 * Compute [MoneyPacketCampaignCollectionState] from domain data (SRP: single responsibility).
 * [isClaimRewardCompleted] drives [MoneyPacketCampaignCollectionState.RewardAlreadyClaimed] when
 * [MoneyPacketCampaignCollectionState.CollectedAll].
 * When [claimStatus] is "IN_PROGRESS" and all items are collected, returns [MoneyPacketCampaignCollectionState.ClaimInProgress].
 */
object CampaignStateComputeHelper {

  private fun isStateCollectedAll(state: MoneyPacketCampaignCollectionState): Boolean =
    state == MoneyPacketCampaignCollectionState.CollectedAll

  @Suppress("ReturnCount")
  fun compute(
    collectedCount: Int,
    totalCount: Int,
    isClaimRewardCompleted: Boolean,
    claimStatus: String?,
  ): MoneyPacketCampaignCollectionState {
    // Branches are tried in order, so with totalCount 5: 0 gives EmptyCollection, 1 to 3
    // CollectedInProgress, 4 OneItemRemaining, 5 CollectedAll, and 6 or a negative count
    // CampaignEnded.
    val base = when {
      collectedCount == 0 -> MoneyPacketCampaignCollectionState.EmptyCollection
      collectedCount in 1 until (totalCount - 1) -> MoneyPacketCampaignCollectionState.CollectedInProgress
      collectedCount == totalCount - 1 -> MoneyPacketCampaignCollectionState.OneItemRemaining
      collectedCount == totalCount -> MoneyPacketCampaignCollectionState.CollectedAll
      else -> MoneyPacketCampaignCollectionState.CampaignEnded
    }

    val isAllCollected = isStateCollectedAll(base)
    return when {
      // This branch must come before the next one, because its condition includes the next
      // branch's condition. ClaimInProgress also needs isClaimRewardCompleted to be true;
      // otherwise the base state is returned.
      isClaimRewardCompleted && isAllCollected && claimStatus == "IN_PROGRESS" ->
        MoneyPacketCampaignCollectionState.ClaimInProgress
      isClaimRewardCompleted && isAllCollected -> MoneyPacketCampaignCollectionState.RewardAlreadyClaimed
      else -> base
    }
  }
}
