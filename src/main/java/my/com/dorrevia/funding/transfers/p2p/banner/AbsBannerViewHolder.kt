/*
 * Base view holder for banner rows: subclasses fill the view in bindBanner and report taps to the
 * optional listener.
 */
package my.com.dorrevia.funding.transfers.p2p.banner

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class AbsBannerViewHolder(
    itemView: View, protected val listener: IP2pBannerClickListener?
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindBanner()
}
