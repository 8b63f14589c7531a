/*
 * Binds each PhotoBean to a square thumbnail tile whose look follows its upload status. While
 * uploading, a placeholder is shown. On success, the photo itself appears, and on failure a grey
 * fill appears with a retry label. The tile size and corner radius are computed once per adapter.
 * Delete taps pass the item's current position to deleteCallback, which is responsible for
 * removing the item.
 */
package my.com.dorrevia.payment.tpa.review.photo

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoI18n
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.payment.R

class ThumbnailAdapter(
    private val deleteCallback: (Int) -> Unit
) : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.payment_item_thumbnail) {

    private val corner = TngDensityUtil.dp2px(8)
    /**
     * The side is the screen width minus 32dp, divided by 2.5, so about two and a half tiles fit
     * across. For example, a 1080px screen at density 3 gives (1080 − 96) / 2.5 = 393.6, which
     * truncates to 393px.
     */
    private val size =
        ((TngDensityUtil.getScreenWidth() - TngDensityUtil.dp2px(32)) / 2.5F).toInt()
    private val photoI18n = PhotoI18n()

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        // The when is exhaustive over the sealed UploadStatus, so adding a state forces a new
        // branch here.
        when (item.status) {
            is UploadStatus.UPLOADING -> {
                // Both the delete and retry views are hidden, so a photo cannot be deleted while
                // it is uploading.
                holder.setGone(R.id.item_delete, true)
                holder.setGone(R.id.item_retry_container, true)
                ImageLoader.load(context, R.drawable.payment_img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .reSize(size, size)
                    .transformer(RoundedCorners(corner))
                    .into(holder.getView<ImageView>(R.id.item_image))
            }
            is UploadStatus.SUCCESS -> {
                holder.setGone(R.id.item_delete, false)
                holder.setGone(R.id.item_retry_container, true)
                // This is the only branch that loads the real image. CenterCrop runs before
                // RoundedCorners so the rounding applies to the cropped square.
                ImageLoader.load(context, item.uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .reSize(size, size)
                    .transformers(CenterCrop(), RoundedCorners(corner))
                    .into(holder.getView<ImageView>(R.id.item_image))
            }
            is UploadStatus.FAILURE -> {
                holder.setGone(R.id.item_delete, false)
                holder.setGone(R.id.item_retry_container, false)
                // Only the label is set here; the failure's errorType is not shown.
                holder.setText(R.id.item_tv_retry, photoI18n.uploadRefresh())
                val drawable = ColorDrawable(ContextCompat.getColor(context,
                    my.com.dorrevia.common.R.color.tngd_F2F2F2))
                ImageLoader.load(context, drawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .reSize(size, size)
                    .transformer(RoundedCorners(corner))
                    .into(holder.getView<ImageView>(R.id.item_image))
            }
        }
        // The listener is reattached on every bind. The position is read at click time, so it
        // reflects list changes made after binding.
        ViewUtils.onThrottleClick(holder.getView<ImageView>(R.id.item_delete)) {
            deleteCallback.invoke(holder.adapterPosition)
        }
    }
}
