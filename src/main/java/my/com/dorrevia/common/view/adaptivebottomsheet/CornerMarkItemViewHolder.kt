/*
 * Row holder that fills title, description, icon and corner-mark badge from a CornerMarkItem and
 * wires a throttled row click. A click first runs the item's own onClick, then the listener the
 * adapter passed in.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.databinding.CommonLayoutCornermarkItemBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

class CornerMarkItemViewHolder<T : CornerMarkItem>(
    private val viewBinding: CommonLayoutCornermarkItemBinding,
    private val listener: (T) -> Unit
) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * The badge shows only when a mark exists, its isOnClick is false and its text is not blank;
     * for example, a mark whose text is "  " stays hidden.
     */
    private fun setCornerMark(view: FontTextView, cornerMark: CdpCornerMark?) {
        if (cornerMark == null) {
            view.visibility = View.GONE
        } else if (cornerMark.isOnClick) {
            view.visibility = View.GONE
        } else if (cornerMark.text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = cornerMark.text
        }
    }

    fun bind(item: T) {
        viewBinding.apply {
            tvTitle.text = item.queryTitle()
            tvDesc.text = item.queryDesc()
            item.showIcon(ivLogo)

            setCornerMark(tvCornerMark, item.queryCornerMark())

            ViewUtils.onThrottleClick(root) {
                item.onClick()
                listener(item)
            }
        }
    }
}
