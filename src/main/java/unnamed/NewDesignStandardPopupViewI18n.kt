/*
 * Supplies the standard variant of the money packet popup texts through translate. It uses the
 * same description and title resources that the Context-based class reads directly. Its title key
 * carries the gongxifacai greeting, and the call-to-action is shared with the other variants.
 */
package unnamed

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

internal class NewDesignStandardPopupViewI18n : IMoneyPacketPopupViewI18n {
    override fun getCta(): String {
        return translate("mp.popup.cta.viewcollection", R.string.money_packet_campaign_banner_cta_view_collection)
    }

    override fun getDesc(): String {
        return translate("mp.popup.body.viewcollectionandcompletetheset", R.string.money_packet_standard_new_design_unlocked_popup_desc)
    }

    override fun getTitle(): String {
        return translate("mp.popup.title.gongxifacailetshuattogether", R.string.money_packet_standard_new_design_unlocked_popup_title)
    }
}
