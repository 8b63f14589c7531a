/*
 * A themed page maps theme keys to its ImageViews and applies a theme.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.widget.ImageView

interface IMoneyPacketThematicPage {
    fun provideViewMap(): Map<String, ImageView>

    fun applyTheme(): Boolean
}
