/*
 * Supplies the completion variant of the money packet popup texts. Each getter calls translate
 * with a fixed key and the matching completion string resource. The call-to-action key and
 * resource are the same as in the progress and standard variants.
 */
package unnamed

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

internal class NewDesignCompletionPopupViewI18n : IMoneyPacketPopupViewI18n {
    override fun getCta(): String {
        return translate("mp.popup.cta.viewcollection", R.string.money_packet_campaign_banner_cta_view_collection)
    }

    override fun getDesc(): String {
        return translate("mp.popup.body.viewcollectionredeemreward", R.string.money_packet_completion_new_design_unlocked_popup_desc)
    }

    override fun getTitle(): String {
        return translate("mp.popup.title.alldesignsunlocked", R.string.money_packet_completion_new_design_unlocked_popup_title)
    }
}
