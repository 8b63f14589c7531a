/*
 * Maps each CampaignStatusDialogType to a translated dialog title and body, and supplies an OK
 * button label. Each value comes from translate with a key from ICampaignStatusDialogI18n.kt and
 * an R.string id. Nothing is cached: every call and every property read translates again.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignStatusDialogType

class CampaignStatusDialogI18nImpl @Inject constructor(

) : ICampaignStatusDialogI18n {

    /**
     * The when is the return value, so it must cover every CampaignStatusDialogType. A new enum
     * value will not compile until it has a branch here.
     */
    override fun getTitle(type: CampaignStatusDialogType): String {
        return when (type) {
            CampaignStatusDialogType.FULLY_CLAIMED ->
                translate(
                    CAMPAIGN_FULLY_CLAIMED_TITLE,
                    R.string.money_packet_fully_claimed_title
                )

            CampaignStatusDialogType.CAMPAIGN_ENDED ->
                translate(
                    CAMPAIGN_ENDED_TITLE,
                    R.string.money_packet_campaign_ended_title
                )

            CampaignStatusDialogType.IN_PROGRESS ->
                translate(
                    CAMPAIGN_CLAIM_IN_PROGRESS_TITLE,
                    R.string.money_packet_campaign_claim_in_progress_title
                )
        }
    }

    /**
     * This matches getTitle case by case, and adding a dialog type also needs a branch here.
     */
    override fun getBody(type: CampaignStatusDialogType): String {
        return when (type) {
            CampaignStatusDialogType.FULLY_CLAIMED ->
                translate(
                    CAMPAIGN_FULLY_CLAIMED_BODY,
                    R.string.money_packet_fully_claimed_body
                )

            CampaignStatusDialogType.CAMPAIGN_ENDED ->
                translate(
                    CAMPAIGN_ENDED_BODY,
                    R.string.money_packet_campaign_ended_body
                )

            CampaignStatusDialogType.IN_PROGRESS ->
                translate(
                    CAMPAIGN_CLAIM_IN_PROGRESS_BODY,
                    R.string.money_packet_campaign_claim_in_progress_body
                )
        }
    }

    /**
     * This is a custom getter with no backing field, so each read calls translate again.
     */
    override val ctaOkButton: String
        get() = translate(
            CAMPAIGN_STATUS_CTA_OK,
            R.string.money_packet_campaign_status_cta_ok
        )
}
