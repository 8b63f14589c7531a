/*
 * Binds PaySuccessBean rows to the title, content and image views of a payment success list. Rows
 * whose title mentions promo get their content parsed as JSON into a promotion. They show a
 * translated discount title over the savings amount, with the promotion name below it in smaller
 * grey text. All other rows show the title and content as given.
 */
package my.com.dorrevia.common.widget

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.model.Promotion.PromotionDetail
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.SpannableTextBuilder
import my.com.dorrevia.common.util.StyledText
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class CommonPaySuccessAdapter :
    BaseQuickAdapter<PaySuccessBean, BaseViewHolder>(R.layout.common_item_pay_success_detail) {
    override fun convert(holder: BaseViewHolder, item: PaySuccessBean) {
        // The match is case-insensitive and partial, so titles such as Promo Code or promotion
        // take this branch, while a null title does not.
        if (item.title?.lowercase()?.contains("promo") == true) {
            val promotion =
                GsonHelper.fromJson(item.content, PromotionDetail::class.java)
            val builder = SpannableTextBuilder()
                .appendStyled(StyledText(promotion.savingsAmount))
                .appendText("\n")
                .appendStyled(
                    StyledText(promotion.promotionName)
                        .setColor(ContextCompat.getColor(context, R.color.tngd_787878))
                        .setTextSize(TngDensityUtil.sp2px(11))
                ).build()
            // When the built text is empty, the title and content views are left as they are.
            if (builder.isNotEmpty()) {
                holder.setText(
                    R.id.ftv_title,
                    translate("common.ac.promotion.discount", R.string.common_ac_promotion_discount)
                )
                holder.setText(R.id.ftv_content, builder)
            }
        } else {
            holder.setText(R.id.ftv_title, item.title)
            holder.setText(R.id.ftv_content, item.content)
        }

        // A resource id above zero shows the image. Zero or a negative id hides the view and
        // clears its drawable, so a recycled row does not keep an earlier image.
        if (item.contentResourceId > 0) {
            holder.setVisible(R.id.iv_content, true)
            holder.setImageResource(R.id.iv_content, item.contentResourceId)
        } else {
            holder.setGone(R.id.iv_content, true)
            holder.setImageDrawable(R.id.iv_content, null)
        }
    }
}
