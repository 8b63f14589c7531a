/*
 * Lists login options, each row showing the item's drawable as its icon and its title as text. A
 * click on a row is passed to the listener set through setOnItemClickListener, together with the
 * item and its position. The rows come from an internal list that setData replaces.
 */
package my.com.dorrevia.user.adapter

import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.widget.RvAdapter
import my.com.dorrevia.common.widget.RvHolder
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.LoginOptionItem

class LoginOptionAdapter : RvAdapter() {

    private var mData: MutableList<LoginOptionItem> = mutableListOf()
    private var itemClickListener: ((LoginOptionItem, Int) -> Unit)? = null

    override fun getLayoutResId(viewType: Int): Int = R.layout.user_login_option_item
    override fun getItemCount(): Int = mData.size
    override fun bindView(holder: RvHolder, position: Int) {

        val item = mData[position]
        val itemTitle =
            (holder.helper.get(R.id.userLoginItemTitle) as FontTextView)
        val itemIcon =
            holder.helper.get(R.id.userLoginItemIcon) as ImageView
        itemIcon.setImageResource(mData[position].drawable)
        itemTitle.text = item.title

        // If no listener has been set, a click does nothing; the position passed is the one
        // captured when the row was bound.
        holder.helper.setClick(R.id.userLoginItem) { it ->
            val status = item.status
            itemClickListener?.let { it(item, position) }
        }
    }

    /**
     * Replaces the contents in place but calls no notify method here, so the caller has to refresh
     * the adapter for the change to show.
     */
    fun setData(list: List<LoginOptionItem>) {
        mData.clear()
        mData.addAll(list)
    }

    fun setOnItemClickListener(listener: (LoginOptionItem, Int) -> Unit) {
        this.itemClickListener = listener
    }
}
