/*
 * Binds each ServicesBean to a grid cell: a localized label, an icon, and an optional corner mark.
 * The mark is drawn only when the bean's flag is set, and its type chooses between the text badge
 * and the red dot.
 */
package my.com.dorrevia.ewallet.ui.services.view

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.model.ServicesBean

class SearchAdapter :
    BaseQuickAdapter<ServicesBean, BaseViewHolder>(R.layout.item_home_rc_service) {

    override fun convert(holder: BaseViewHolder, item: ServicesBean) {
        // The copywriting lookup uses the bean's multilingual id, with the plain name passed as
        // the fallback.
        holder.setText(
            R.id.home_service_tv,
            MultilingualHelper.getCopyWritingString(
                item.multilingualismId,
                item.name
            )
        )

        // item.icon is used as a drawable resource id.
        holder.setImageDrawable(R.id.home_service_img, ContextCompat.getDrawable(context, item.icon))

        // A type of CORNERMARK shows the badge text, REDDOT shows only the dot, and any other
        // value, including null, hides both, the same as when the flag is off.
        if (item.isShowCornerMark) {
            if (TextUtils.equals(item.CornermarkType, "CORNERMARK")) {
                holder.setGone(R.id.home_tv_cornermark_text, false)
                holder.setText(R.id.home_tv_cornermark_text, item.cornerMarkText)
                holder.setGone(R.id.home_iv_cornermark_reddot, true)
            } else if (TextUtils.equals(item.CornermarkType, "REDDOT")) {
                holder.setGone(R.id.home_tv_cornermark_text, true)
                holder.setGone(R.id.home_iv_cornermark_reddot, false)
            } else {
                holder.setGone(R.id.home_tv_cornermark_text, true)
                holder.setGone(R.id.home_iv_cornermark_reddot, true)
            }
        } else {
            holder.setGone(R.id.home_tv_cornermark_text, true)
            holder.setGone(R.id.home_iv_cornermark_reddot, true)
        }
    }
}
