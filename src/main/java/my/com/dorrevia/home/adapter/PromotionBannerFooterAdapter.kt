/*
 * Supplies a RecyclerView adapter that always has exactly one row, a footer whose text marks the
 * end of the promotion banners.
 */
package my.com.dorrevia.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R
import my.com.dorrevia.home.databinding.ViewPromotionFooterBinding

@StabilityInferred(parameters = 0)
class PromotionBannerFooterAdapter : RecyclerView.Adapter<PromotionBannerFooterAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // The text is resolved by translate from the key and the given string resource id each time
       // the row is bound.
       holder.binding.textFoot.setText(
            "promotion.banner.end.indicator".translate(
                R.string.promotion_banner_end_indicator
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent without attaching it, so the row gets layout params suited
        // to that parent.
        return ViewHolder(ViewPromotionFooterBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    inner class ViewHolder(val binding: ViewPromotionFooterBinding): RecyclerView.ViewHolder(binding.root)
}
