/*
 * Builds an error-screen dialog for a campaign claim that cannot proceed. Each
 * CampaignStatusDialogType maps to its own image, title and body. Text comes from a fresh i18n
 * instance, and the image comes from getRewardErrorImgRes.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup

import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignStatusDialogType
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.CampaignStatusDialogI18nImpl
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

class CampaignRewardFailedDialogFactory @Inject constructor() {

    @DrawableRes
    private fun getRewardErrorImgRes(errorType: CampaignStatusDialogType): Int {
        // The when has no else branch over the three enum values, so a new dialog type fails to
        // compile until it is mapped to an image.
        return when (errorType) {
            CampaignStatusDialogType.FULLY_CLAIMED -> R.drawable.money_packet_campaign_fully_claimed
            CampaignStatusDialogType.CAMPAIGN_ENDED -> R.drawable.money_packet_campaign_ended
            CampaignStatusDialogType.IN_PROGRESS -> R.drawable.money_packet_campaign_claim_in_progress
        }
    }

    fun create(type: CampaignStatusDialogType): DialogFragment {
        // A new i18n instance is created on each create call.
        val i18n = CampaignStatusDialogI18nImpl()
        val title = i18n.getTitle(type)
        val msg = i18n.getBody(type)
        val stringRes = getRewardErrorImgRes(type)
        // Uses the CUSTOM type in DIALOG layout. The drawable id goes in as resId, and only a
        // positive button, labelled with the OK text, is supplied.
        return buildErrorScreenDialogFragment(
            type = ErrorScreenTypes.CUSTOM,
            layout = ErrorScreenLayoutMode.DIALOG,
            resId = stringRes,
            title = title,
            body = msg,
            positiveBtnText = i18n.ctaOkButton
        )
    }

}
