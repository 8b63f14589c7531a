/*
 * Binds each row of the P2P contact list on top of the shared favourite adapter. The title depends
 * on `showType`, and the number is either hidden or shown formatted, based on each contact's
 * `hideMobileNumber` flag.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

open class P2PListAdapter(
    val context: Context,
    override var currentState: PageState,
    val showType: String,
) : CommonFavouriteAdapter<TransferContactSelectionBean>(currentState = currentState) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val myHolder = holder as MyHolder
        val data = arrayList?.get(position)
        // Favourites show a non-empty nickname and fall back to the name; other types always show
        // the name.
        if (showType == "Favourite") {
            myHolder.itemName?.text = data?.nickName?.takeIf { it.isNotEmpty() } ?: data?.name
        } else {
            myHolder.itemName?.text = data?.name
        }
        // Rows are recycled, so visibility is set in both branches.
        if (data?.hideMobileNumber == true) {
            myHolder.itemNumber?.visibility = View.GONE
        } else {
            myHolder.itemNumber?.visibility = View.VISIBLE
            myHolder.itemNumber?.text =
                data?.mobileNumber?.let { StringUtils.getFormatPhone(null, it) }
        }
    }
}
