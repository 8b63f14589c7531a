/*
 * Binds each PhotoBean to a rounded square thumbnail whose image and buttons reflect its upload
 * status. Uploading items show a placeholder with no delete or retry, successful ones show the
 * photo itself with delete, and failed ones show a grey block with both delete and retry. A delete
 * tap reports the item's position to deleteCallback, and the owner decides what to remove.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.near_me.R

/**
 * 缩略图adapter
 */
class ThumbnailAdapter(private val deleteCallback: (Int) -> Unit) : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.near_me_payment_item_thumbnail) {

    private val corner = TngDensityUtil.dp2px(8)

    private val photoI18n: PhotoI18n = PhotoI18n()

    /**
     * The side length is the screen width minus 32dp, divided so that two and a half thumbnails
     * fit across: a 1080px screen at density 3 gives (1080 - 96) / 2.5 = 393px.
     */
    private val size = ((TngDensityUtil.getScreenWidth() - TngDensityUtil.dp2px(32)) / 2.5f ).toInt()

    /**
     * Implement this method and use the holder to adapt the view to the given item.
     *
     * @param holder A fully initialized holder.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        // UploadStatus is sealed, so this when covers every state, and adding a state requires a
        // new branch here.
        when (item.status){
            is UploadStatus.UPLOADING -> {
                holder.setGone(R.id.item_delete, true)
                holder.setGone(R.id.item_retry_container, true)

                ImageLoader.load(context,R.drawable.near_me_payment_img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .reSize(size,size)
                    .transformer(RoundedCorners(corner))
                    .into(holder.getView(R.id.item_image))
            }
            is UploadStatus.SUCCESS -> {
                holder.setGone(R.id.item_delete, false)
                holder.setGone(R.id.item_retry_container, true)

                // Only the real photo may stay in the memory cache; it is center-cropped before
                // rounding so that it fills the square.
                ImageLoader.load(context,item.uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .reSize(size,size)
                    .transformers(CenterCrop(),RoundedCorners(corner))
                    .into(holder.getView(R.id.item_image))
            }
            is UploadStatus.FAILURE -> {
                holder.setGone(R.id.item_delete, false)
                holder.setGone(R.id.item_retry_container, false)
                holder.setText(R.id.item_tv_retry, photoI18n.uploadRefresh())

                ImageLoader.load(context, ColorDrawable(ContextCompat.getColor(context,my.com.dorrevia.common.R.color.tngd_F2F2F2)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .reSize(size,size)
                    .transformer(RoundedCorners(corner))
                    .into(holder.getView(R.id.item_image))
            }
        }
        // The position is read at tap time rather than at bind time, so it stays correct after
        // earlier items are removed.
        ViewUtils.onThrottleClick(holder.getView<ImageView>(R.id.item_delete)) {
            deleteCallback.invoke(holder.adapterPosition)
        }
    }
}
