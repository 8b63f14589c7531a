/*
 * Loads an image URL into an ImageView, optionally animating the transition.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.widget.ImageView

interface IMoneyPacketThemeImageLoader {
    fun loadImage(view: ImageView, url: String, animate: Boolean)
}
