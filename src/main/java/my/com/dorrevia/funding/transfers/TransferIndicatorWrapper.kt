/*
 * Builds the tab titles for a ViewPager2 and attaches them to a TabLayout through
 * TabLayoutMediator, adding optional tabs according to two feature flags.
 */
package my.com.dorrevia.funding.transfers

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n

class TransferIndicatorWrapper(
    private val moneyPacketEnabled: Boolean,
    private val p2pGiftingEnabled: Boolean,
    private val tabLayout: TabLayout,
    private val i18n: TransferMainPageI18n,
) {
    fun bindViewPager2(pager: ViewPager2) {
        // The title order must match the pager's page order. Transfer and Receive always come
        // first, then money packet, then gifting, each only if its flag is set. With both flags
        // on, the list holds four titles.
        val title = mutableListOf<CharSequence>()
        title.add(i18n.tabTransfer)
        title.add(i18n.tabReceive)
        if (moneyPacketEnabled) {
            title.add(i18n.tabMoneyPacket)
        }

        if (p2pGiftingEnabled) {
            title.add(i18n.tabP2pGifting)
        }
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.setCustomView(R.layout.fund_layout_view_tab_via_cdp)
            // The pager must never report more pages than there are titles, or this index is out
            // of range.
            tab.text = title[position]
        }.attach()
    }
}
