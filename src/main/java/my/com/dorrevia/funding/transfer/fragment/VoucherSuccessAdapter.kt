/*
 * Binds a list of VoucherBean rows into the item_voucher_success layout.
 */
package my.com.dorrevia.funding.transfer.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.funding.R

class VoucherSuccessAdapter :BaseQuickAdapter<VoucherBean, BaseViewHolder>(R.layout.item_voucher_success) {

    /**
     * Called once per bound row. The layout must contain ftv_title and ftv_content for both
     * setText calls to find their views.
     */
    override fun convert(holder: BaseViewHolder, item: VoucherBean) {
        holder.setText(R.id.ftv_title,item.title)
        holder.setText(R.id.ftv_content,item.content)
    }
}
