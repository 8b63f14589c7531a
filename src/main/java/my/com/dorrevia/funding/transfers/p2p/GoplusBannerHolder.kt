/*
 * RecyclerView holder for a GoPlus banner row; the TransferGoPlusBanner is found once at
 * construction and exposed for binding.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.pages.main.transfer.widget.TransferGoPlusBanner

/**
 * goplus广告
 */
 internal class GoplusBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val banner: TransferGoPlusBanner = itemView.findViewById(R.id.view_goplus_banner)
}
