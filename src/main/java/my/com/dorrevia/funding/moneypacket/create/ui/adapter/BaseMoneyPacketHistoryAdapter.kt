/*
 * Binds one money packet history row by filling three text views from three abstract formatters,
 * so subclasses only decide the strings. The item type must implement IMoneyPacketHistoryModel.
 * The row layout must contain tv_date, tv_name and tv_amount, which are looked up on each access.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import my.com.dorrevia.funding.R

abstract class BaseMoneyPacketHistoryAdapter<M : IMoneyPacketHistoryModel, VH : BaseMoneyPacketHistoryAdapter.ViewHolder>(
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<M, VH>(layoutResId) {

    /**
     * The getters are open, so a subclass holder can point them at other view ids.
     */
    open class ViewHolder(view: View) : BaseViewHolder(view) {
        open val dateView: TextView
            get() = getView(R.id.tv_date)

        open val titleView: TextView
            get() = getView(R.id.tv_name)

        open val amountView: TextView
            get() = getView(R.id.tv_amount)
    }

    /**
     * Overrides must call super, or date, title and amount stay unset on recycled rows.
     */
    @CallSuper
    override fun convert(holder: VH, item: M) {
        holder.dateView.text = getDate(item)
        holder.titleView.text = getTitle(item)
        holder.amountView.text = getAmount(item)
    }

    abstract fun getDate(item: M): String

    abstract fun getTitle(item: M): String

    abstract fun getAmount(item: M): String
}
