/*
 * Contract for each list row: an id, title, description, optional corner mark, icon loading and
 * the row's own click action.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import android.widget.ImageView
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

interface CornerMarkItem {
    fun queryId(): String
    fun queryTitle(): CharSequence
    fun queryDesc(): CharSequence
    fun queryCornerMark(): CdpCornerMark?
    fun showIcon(view: ImageView)
    fun onClick()
}
