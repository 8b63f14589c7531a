/*
 * Declares banner title and message setters and button labels, each in a During and an After
 * variant, on top of ITransportationI18n.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.view.View

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

interface IRfidMgmI18n : ITransportationI18n {
    fun setMgmBannerTitleDuring(view: View)
    fun setMgmBannerTitleAfter(view: View)
    fun setMgmBannerMessageDuring(view: View)
    fun setMgmBannerMessageAfter(view: View)
    val mgmBannerButtonDuring: String
    val mgmBannerButtonAfter: String
}
