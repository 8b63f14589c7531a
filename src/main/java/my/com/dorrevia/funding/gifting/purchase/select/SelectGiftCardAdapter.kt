package my.com.dorrevia.funding.gifting.purchase.select

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.gifting.data.GiftTheme

/**
 * The card themes of one category; the card whose id is selectedId shows the selected frame.
 */
class SelectGiftCardAdapter(private var selectedId: String) :
    BaseQuickAdapter<GiftTheme, BaseViewHolder>(R.layout.fund_item_pick_gift_card) {

    override fun convert(holder: BaseViewHolder, item: GiftTheme) {
        ImageLoader.load(context, item.imageUrl)
            .placeholder(my.com.dorrevia.common.R.drawable.common_image_holder_square)
            .into(holder.getView<ImageView>(R.id.iv_img))
        holder.getView<View>(R.id.view_selected).visibility =
            if (item.id == selectedId) View.VISIBLE else View.GONE
    }

    /**
     * Returns false when item is already the selected card, so nothing is redrawn.
     */
    fun select(item: GiftTheme): Boolean {
        if (item.id == selectedId) {
            return false
        }
        selectedId = item.id
        notifyDataSetChanged()
        return true
    }

    fun currentSelected(): GiftTheme = data.first { it.id == selectedId }
}
