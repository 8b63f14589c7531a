/*
 * Supplies the progress variant of the money packet popup texts. Each getter calls translate with
 * a fixed key and the matching progress string resource. It shares the view-collection
 * call-to-action with the other variants, but uses its own complete-your-set description.
 */
package unnamed

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

internal class NewDesignProgressPopupViewI18n : IMoneyPacketPopupViewI18n {
    override fun getCta(): String {
        return translate("mp.popup.cta.viewcollection", R.string.money_packet_campaign_banner_cta_view_collection)
    }

    override fun getDesc(): String {
        return translate("mp.popup.body.completeyourset", R.string.money_packet_progress_new_design_unlocked_popup_desc)
    }

    override fun getTitle(): String {
        return translate("mp.popup.title.newdesignunlocked", R.string.money_packet_progress_new_design_unlocked_popup_title)
    }
}
