/*
 * Supplies the popup texts by reading Android string resources directly through the given Context,
 * without calling translate. It always returns the standard variant's description and title, along
 * with the call-to-action resource shared by all three variants.
 */
package unnamed

import android.content.Context
import my.com.dorrevia.funding.R

internal class MoneyPacketPopupViewI18nImplPreview(private val context: Context) : IMoneyPacketPopupViewI18n {
    override fun getCta(): String {
        return context.getString(R.string.money_packet_campaign_banner_cta_view_collection)
    }

    override fun getDesc(): String {
        return context.getString(R.string.money_packet_standard_new_design_unlocked_popup_desc)
    }

    override fun getTitle(): String {
        return context.getString(R.string.money_packet_standard_new_design_unlocked_popup_title)
    }
}
