/*
 * Holds the iv_icon ImageView, looked up once per item view, for the highlight adapter to bind.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import my.com.dorrevia.funding.R

class VisaHighlightHolder(itemView: View) : BaseViewHolder(itemView) {

    internal val iv: ImageView = itemView.findViewById(R.id.iv_icon)

}
