/*
 * Sets the translation keys for the campaign status dialog and states how callers get its text.
 * The title and body are chosen by CampaignStatusDialogType, and the OK label is a separate
 * property.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignStatusDialogType

/**
 * These keys are used by CampaignStatusDialogI18nImpl, paired with their R.string ids.
 */
const val CAMPAIGN_FULLY_CLAIMED_TITLE = "mp.popuperror.title.rewardsfullyclaimed"
const val CAMPAIGN_FULLY_CLAIMED_BODY = "mp.popuperror.body.campaignhasended"
const val CAMPAIGN_ENDED_TITLE = "mp.popuperror.title.campaignended"
const val CAMPAIGN_ENDED_BODY = "mp.popuperror.body.staytunedfornextcampaign"
const val CAMPAIGN_CLAIM_IN_PROGRESS_TITLE = "mp.popuperror.title.processingyourclaim"
const val CAMPAIGN_CLAIM_IN_PROGRESS_BODY = "mp.popuperror.body.rewardclaimisstillprocessed"
const val CAMPAIGN_STATUS_CTA_OK = "mp.popuperror.cta.ok"

/**
 * Callers pass the same dialog type to getTitle and getBody to get a matching pair.
 */
interface ICampaignStatusDialogI18n {

    fun getTitle(type: CampaignStatusDialogType): String

    fun getBody(type: CampaignStatusDialogType): String

    val ctaOkButton: String
}
