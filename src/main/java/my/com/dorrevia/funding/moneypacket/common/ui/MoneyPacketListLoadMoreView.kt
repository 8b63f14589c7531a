/*
 * Supplies the load-more footer for money packet lists that use BaseRecyclerViewAdapterHelper. A
 * single TextView showing the translated load-more label serves as the footer in every load state.
 * The adapter inflates it through getRootView and asks the state getters which view to show. It
 * then calls convert on each status change, where visibility is the only thing that varies.
 */
package my.com.dorrevia.funding.moneypacket.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class MoneyPacketListLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val view = parent.getItemView(R.layout.fund_view_money_packet_load_more)
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        view as TextView
        view.text = MoneyPacketCommonI18n.loadMore
        return view
    }

    /**
     * The loading, complete, fail and end getters all return the whole item view, so the footer
     * shows the same label in every state.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The footer is hidden once the list has reached its end
        holder.itemView.isVisible = loadMoreStatus != LoadMoreStatus.End
    }
}
