/*
 * Binds the two ICategoryModel row types: title rows show plain text, and content rows show brand
 * name, gift type, an out-of-stock label and an image. Out-of-stock content gets lighter text
 * colours and a grayscale filter on whichever image is shown. Full-image items load into the top
 * view with rounded top corners and hide the logo, while the other items show a fixed background
 * on top and load the logo into its own view. Because holders are recycled, every branch resets
 * what the other branch set.
 */
package my.com.dorrevia.funding.gifting.category

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.ewallet.library.ui.R as LibraryUiR

class CategoryListAdapter :
    BaseMultiItemQuickAdapter<ICategoryModel, BaseViewHolder>(null) {

    /**
     * Saturation 0 turns images gray; one filter instance is built once and shared by all rows.
     */
    private val grayScaleFilter: ColorMatrixColorFilter
    /**
     * Resolved once when the adapter is constructed, through translate with a string resource as
     * the second argument.
     */
    private val outOfStock: String

    init {
        val cm = ColorMatrix().apply { setSaturation(0F) }
        grayScaleFilter = ColorMatrixColorFilter(cm)
        outOfStock = translate(
            "gift.category.main.out_stock",
            R.string.fund_gift_category_main_out_stock
        )

        // 2002: title row, 2001: content row
        addItemType(2002, R.layout.fund_item_gift_category_title)
        addItemType(2001, R.layout.fund_item_gift_category)
    }

    override fun convert(holder: BaseViewHolder, item: ICategoryModel) {
        when (item) {
            is ICategoryModel.Title -> {
                // The title layout's root view is itself the TextView, so this cast depends on
                // that layout.
                with(holder.itemView as TextView) {
                    text = item.title
                }
            }
            is ICategoryModel.Content -> {
                // Visibility is set on every bind so a recycled row never keeps a stale label.
                holder
                    .setText(R.id.tv_brand_name, item.brandName)
                    .setText(R.id.tv_gift_type, item.giftType)
                    .setVisible(R.id.tv_out_of_stock, item.isOutOfStock)
                // Both branches set both colours, so a recycled holder does not keep the gray or
                // black from its previous item.
                if (item.isOutOfStock) {
                    holder
                        .setText(R.id.tv_out_of_stock, outOfStock)
                        .setTextColor(
                            R.id.tv_brand_name,
                            ContextCompat.getColor(context, LibraryUiR.color.tngd_C4C4C7)
                        )
                        .setTextColor(
                            R.id.tv_gift_type,
                            ContextCompat.getColor(context, LibraryUiR.color.tngd_D5D5D5)
                        )

                } else {
                    holder
                        .setTextColor(
                            R.id.tv_brand_name,
                            ContextCompat.getColor(context, LibraryUiR.color.tngd_000000)
                        )
                        .setTextColor(
                            R.id.tv_gift_type,
                            ContextCompat.getColor(context, LibraryUiR.color.tngd_787878)
                        )
                }

                val logo = holder.getView<ImageView>(R.id.iv_logo)
                val topView = holder.getView<ImageView>(R.id.view_top)
                if (item.isFullImage) {
                    // Clears the old drawable so a recycled row does not show a previous logo once
                    // it becomes visible again.
                    logo.setImageDrawable(null)
                    logo.isVisible = false
                    // The corners are given in the order top-left, top-right, bottom-right,
                    // bottom-left, so only the two top corners get the 8dp rounding.
                    ImageLoader.load(context, item.logoUrl)
                        .transformers(
                            CenterCrop(),
                            GranularRoundedCorners(
                                TngDensityUtil.dp2px(8F),
                                TngDensityUtil.dp2px(8F),
                                0F,
                                0F
                            )
                        )
                        .placeholder(CommonR.drawable.common_image_holder_square)
                        .into(topView)
                    // Set or cleared on every bind, because a recycled view may still carry the
                    // grayscale filter.
                    topView.colorFilter = if (item.isOutOfStock) grayScaleFilter else null
                } else {
                    logo.isVisible = true
                    logo.colorFilter = if (item.isOutOfStock) grayScaleFilter else null
                    // Cancels any pending full-image request on this view, so a late load cannot
                    // overwrite the static background set next.
                    Glide.with(topView).clear(topView)
                    topView.setImageResource(R.drawable.fund_bg_dfdfe7_top_r8)
                    ImageLoader.load(context, item.logoUrl).into(logo)
                }
            }
        }
    }
}
