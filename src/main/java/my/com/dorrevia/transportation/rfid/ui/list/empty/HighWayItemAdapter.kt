/*
 * Binds one Highway into the transportation_item_highway layout, showing its logo and name.
 * RfidEmptyHighWayAdapter builds one per region row to fill a three-column grid.
 */
package my.com.dorrevia.transportation.rfid.ui.list.empty

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.data.model.Highway

class HighWayItemAdapter :
    BaseQuickAdapter<Highway, BaseViewHolder>(R.layout.transportation_item_highway) {

    override fun convert(holder: BaseViewHolder, item: Highway) {

        val logo = holder.itemView.findViewById<ImageView>(R.id.highwayLogo)
        // Glide loads the logo source asynchronously into the ImageView.
        Glide.with(holder.itemView.context).load(item.highwayLogo).into(logo)
        holder.itemView.findViewById<FontTextView>(R.id.highwayName).setText(item.highwayName)
    }
}
