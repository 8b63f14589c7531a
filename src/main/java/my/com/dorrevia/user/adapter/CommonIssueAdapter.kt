/*
 * Shows the mutable list of common issues given at construction in the user_item_common_issue
 * layout, setting each row's tv_title to the item's titleI18n copyWriting.
 */
package my.com.dorrevia.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.fvaa.CommonIssueItem

class CommonIssueAdapter(data: MutableList<CommonIssueItem>) :
    BaseQuickAdapter<CommonIssueItem, BaseViewHolder>(R.layout.user_item_common_issue, data) {
    override fun convert(holder: BaseViewHolder, item: CommonIssueItem) {
        holder.setText(R.id.tv_title, item.titleI18n.copyWriting)
    }
}
