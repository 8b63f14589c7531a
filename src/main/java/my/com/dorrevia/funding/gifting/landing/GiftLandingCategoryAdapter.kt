/*
 * Binds each category item to a recycled list row: the name goes into the text view, and the image
 * URL loads either as a full rounded picture or as a logo, chosen by the fullImage flag.
 */
package my.com.dorrevia.funding.gifting.landing

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R

class GiftLandingCategoryAdapter :
    BaseQuickAdapter<P2pGiftingMainViewModel.CategoryModel, BaseViewHolder>(R.layout.fund_item_gift_landing_category) {

    override fun convert(holder: BaseViewHolder, item: P2pGiftingMainViewModel.CategoryModel) {
        holder.setText(R.id.tv_name, item.name)
        // Full mode loads a center-cropped image with 8 dp rounded corners and a placeholder, then
        // hides and empties the logo view.
        if (item.fullImage) {
            ImageLoader.load(context, item.imageUrl)
                .transformers(CenterCrop(), RoundedCorners(TngDensityUtil.dp2px(8)))
                .placeholder(my.com.dorrevia.common.R.drawable.common_image_holder_square)
                .into(holder.getView<ImageView>(R.id.iv_image))
            holder.getView<View>(R.id.iv_logo).apply {
                visibility = View.GONE
                (this as ImageView).setImageDrawable(null)
            }
        } else {
            // Logo mode clears the full image first so a reused row does not keep the previous
            // item's picture.
            holder.setImageDrawable(R.id.iv_image, null)
            ImageLoader.load(context, item.imageUrl)
                .into(holder.getView<View>(R.id.iv_logo).apply {
                    visibility = View.VISIBLE
                } as ImageView)
        }
    }
}
