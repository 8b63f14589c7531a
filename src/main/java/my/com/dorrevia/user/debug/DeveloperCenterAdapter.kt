package my.com.dorrevia.user.debug

import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import my.com.dorrevia.user.R

@StabilityInferred(parameters = 0)
class DeveloperCenterAdapter(
    data: MutableList<DeveloperItem>? = null
) : BaseQuickAdapter<DeveloperItem, BaseViewHolder>(R.layout.user_item_developer, data) {

    /**
     * Each row shows the item's description string, not its enum name, e.g. "pelnevanUtdid".
     */
    override fun convert(holder: BaseViewHolder, item: DeveloperItem) {
        holder.setText(R.id.developer_tv_text, item.description)
    }
}
