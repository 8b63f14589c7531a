/*
 * Shows receipt lines as label/value rows: each pair's first element fills the title view, its
 * second fills the description view, in list order.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R

class MmpDetailReceiptAdapter :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_row_mmp_receipt) {
    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        // The views are fetched as FontTextView but held as plain TextView, because only their
        // text is set.
        val title: TextView = holder.getView<FontTextView>(R.id.ftv_title)
        val desc: TextView = holder.getView<FontTextView>(R.id.ftv_desc)
        title.text = item.first
        desc.text = item.second
    }
}
