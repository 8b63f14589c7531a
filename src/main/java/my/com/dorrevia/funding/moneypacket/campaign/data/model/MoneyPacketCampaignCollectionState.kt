/*
 * Models campaign collection and claim states as parcelable singleton objects that can be passed
 * in a Bundle.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over the states can be exhaustive without else.
 */
sealed interface MoneyPacketCampaignCollectionState : Parcelable{
    @Parcelize
    object EmptyCollection : MoneyPacketCampaignCollectionState, IHasTimer
    @Parcelize
    object OneItemRemaining : MoneyPacketCampaignCollectionState, IHasTimer
    @Parcelize
    object CollectedAll : MoneyPacketCampaignCollectionState, IHasTimer
    @Parcelize
    object CollectedInProgress : MoneyPacketCampaignCollectionState, IHasTimer
    @Parcelize
    object RewardAlreadyClaimed : MoneyPacketCampaignCollectionState, IHasTimer
    @Parcelize
    object ClaimInProgress : MoneyPacketCampaignCollectionState, IHasTimer
    /**
     * This and CampaignEnded are the only states not marked IHasTimer.
     */
    @Parcelize
    object RewardFullyClaimed : MoneyPacketCampaignCollectionState
    @Parcelize
    object CampaignEnded : MoneyPacketCampaignCollectionState
}
