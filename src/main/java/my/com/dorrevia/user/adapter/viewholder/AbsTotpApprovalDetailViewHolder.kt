/*
 * Common base that lets an adapter bind any SecureTapDetailModel row through one abstract bind
 * call.
 */
package my.com.dorrevia.user.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.user.model.securetap.SecureTapDetailModel

abstract class AbsTotpApprovalDetailViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SecureTapDetailModel)
}
