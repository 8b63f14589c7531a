/*
 * Binds gift history rows of two view types to separate layouts. The shared name and amount are
 * set first, and then each type has its own binder. Receiver rows take their colours in priority
 * order: invalid, then unread, then read. Invalid rows also get a grayscale image and a hidden
 * expiry date. Because rows are recycled, every branch resets what the other branch changes.
 */
package my.com.dorrevia.funding.gifting.listing

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R

class GiftHistoryListAdapter :
    BaseMultiItemQuickAdapter<GiftHistoryUiModel, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Colours are packed ARGB values. The hex literals exceed Int.MAX_VALUE, so they are Long, and
     * toInt keeps the same bits as a signed colour int.
     */
    private val textColorUnread = 0xFF0064FF.toInt()
    private val textColorNormal = 0xFF282828.toInt()

    private val backgroundColorNormal = 0xFFFFFFFF.toInt()
    private val backgroundColorUnread = 0xFFECF3FF.toInt()

    private val textColorExpired = 0xFF969696.toInt()
    private val labelColorExpired = 0xFF6D6D6D.toInt()

    private val textColorExpiredSoon = 0xFFFF3B30.toInt()
    private val textColorExpiredNotSoon = 0xFF969696.toInt()

    /**
     * Built once in init with saturation 0 and shared by every invalid row's image.
     */
    private val grayScaleFilter: ColorMatrixColorFilter

    /**
     * NONE skips locking. This is fine because the lambda only runs on first bind, on the thread
     * that binds rows.
     */
    private val i18n by lazy(LazyThreadSafetyMode.NONE) { GiftHistoryListI18n() }

    init {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        grayScaleFilter = ColorMatrixColorFilter(colorMatrix)

        // Each item's itemType must be one of these keys. An unregistered type would have no
        // layout to inflate.
        addItemType(ITEM_TYPE_SEND, R.layout.fund_item_my_gift_send)
        addItemType(ITEM_TYPE_RECEIVE, R.layout.fund_item_my_gift_receive)
    }

    /**
     * The amount reads as the currency, a space, then the amount. For example, currency "RM" and
     * amount "10" gives "RM 10".
     */
    override fun convert(holder: BaseViewHolder, item: GiftHistoryUiModel) {
        holder.setText(R.id.tv_gift_name, item.giftName)
            .setText(R.id.tv_gift_amount, "${item.currency} ${item.amount}")

        when (item) {
            is GiftHistoryUiModel.Sender -> bindSender(holder, item)
            is GiftHistoryUiModel.Receiver -> bindReceiver(holder, item)
        }
    }

    /**
     * The amount label's background is mutated before setColor so the tint applies to this view's
     * own drawable and not to others from the same resource. The cast requires that background to
     * be a GradientDrawable.
     */
    private fun bindReceiver(holder: BaseViewHolder, item: GiftHistoryUiModel.Receiver) {
        holder.setText(R.id.tv_user_name, i18n.from(item.senderName))

        ImageLoader.load(context, item.giftImageUrl)
            .placeholder(my.com.dorrevia.common.R.drawable.common_image_holder_small)
            .transformers(CenterCrop(), RoundedCorners(TngDensityUtil.dp2px(8)))
            .into(holder.getView<ImageView>(R.id.iv_img))

        val textColor: Int
        val backgroundColor: Int
        val labelColor: Int
        // Invalid wins over unread. An unread but expired gift gets the expired gray text, the
        // normal background and the expired label colour. A valid unread gift gets the unread
        // text, the unread background and its own label colour.
        when {
            item.isInvalid -> {
                textColor = textColorExpired
                backgroundColor = backgroundColorNormal
                labelColor = labelColorExpired
            }
            !item.isRead -> {
                textColor = textColorUnread
                backgroundColor = backgroundColorUnread
                labelColor = item.amountLabelColor
            }
            else -> {
                textColor = textColorNormal
                backgroundColor = backgroundColorNormal
                labelColor = item.amountLabelColor
            }
        }
        ((holder.getView<TextView>(R.id.tv_gift_amount).background.mutate()) as GradientDrawable)
            .setColor(labelColor)
        holder.setTextColor(R.id.tv_gift_name, textColor)
            .setTextColor(R.id.tv_user_name, textColor)

        holder.itemView.setBackgroundColor(backgroundColor)

        // A recycled row may have been invalid before, so the else branch must clear the filter
        // and show the date views again.
        if (item.isInvalid) {
            holder.setGone(R.id.tv_date, true)
                .setGone(R.id.iv_date, true)
            holder.getView<ImageView>(R.id.iv_img).colorFilter = grayScaleFilter
        } else {
            holder.getView<ImageView>(R.id.iv_img).colorFilter = null

            val tvDate = holder.getView<TextView>(R.id.tv_date)
            // The expiring-soon flag picks both the icon and the date text colour, so the two
            // always match.
            holder.setImageResource(
                R.id.iv_date,
                when {
                    item.isExpiringSoon -> my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_expiring
                    else -> my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_calendar
                }
            )
                .setGone(R.id.iv_date, false)
            tvDate.visibility = View.VISIBLE
            // A null expiryDate leaves the date text empty while the icon stays visible.
            tvDate.text = item.expiryDate
            tvDate.setTextColor(
                when {
                    item.isExpiringSoon -> textColorExpiredSoon
                    else -> textColorExpiredNotSoon
                }
            )
        }
    }

    /**
     * Sender rows never share views with receiver rows, because each view type has its own layout.
     * So only the name and a fixed label colour need setting here.
     */
    private fun bindSender(holder: BaseViewHolder, item: GiftHistoryUiModel.Sender) {
        holder.setText(R.id.tv_user_name, i18n.to(item.receiverName))
        ((holder.getView<TextView>(R.id.tv_gift_amount).background.mutate()) as GradientDrawable)
            .setColor(0xFF005ABE.toInt())
    }
}
