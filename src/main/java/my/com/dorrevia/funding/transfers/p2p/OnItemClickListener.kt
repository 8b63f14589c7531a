/*
 * Callback for a tapped contact row, passing the clicked view, which may be null, and that row's
 * TransferContactSelectionBean.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.view.View
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

interface OnItemClickListener {
    /**
     * item 点击事件回调
     *
     * @param v
     * @param contactSelectionBean
     */
    fun onItemClick(
        v: View?,
        contactSelectionBean: TransferContactSelectionBean
    )
}
