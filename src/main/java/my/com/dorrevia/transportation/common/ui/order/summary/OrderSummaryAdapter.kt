/*
 * Binds a nullable list of OrderConsignment rows into RecyclerView items through the generated
 * item binding. Each bind applies localized labels from OrderSummaryI18n, fills in the consignment
 * id and status, and asks OrderSummaryFlow whether the tag section applies. Holders are recycled,
 * so the branches set visibility explicitly instead of relying on what an earlier row left behind.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.transportation.common.data.model.OrderConsignment
import my.com.dorrevia.transportation.databinding.TransportationItemRfidListOrderSummaryBinding

class OrderSummaryAdapter(
    private val context: Context,
    private val flow: OrderSummaryFlow,
    private val i18n: OrderSummaryI18n,
    private var data: List<OrderConsignment>?) :
    RecyclerView.Adapter<OrderSummaryAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        // Null and empty lists both give zero rows.
        if (data.isNullOrEmpty()) {
            return 0
        }

        return data!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            if (data.isNullOrEmpty()) {
                // This returns from onBindViewHolder itself, not only from the with block.
                return
            }

            i18n.setConsignmentId(tvConsignmentTitle)
            i18n.setRfidTags(tvListTagTitle)
            i18n.setRfidTagsEmpty(tvListTagItemEmpty)
            i18n.setConsignmentStatusProcessing(tvConsignmentStatus)

            data!![position].let {
                // A null entry shows as processing, with no id and, in identity-number flows, the
                // empty-tag text.
                if (it == null) {
                    tvConsignmentId.visibility = View.GONE
                    tvConsignmentStatus.text =
                        StringUtils.toCamelCase("PROCESSING")

                    if (flow.hasIdentityNo()) {
                        tvListTagItemEmpty.visibility = View.VISIBLE
                        tvListTagItems.visibility = View.GONE
                        containerListTag.visibility = View.VISIBLE
                    } else {
                        containerListTag.visibility = View.GONE
                    }

                    return
                }

                // Hides the id view when the id is null or empty, so a recycled row never keeps
                // showing an earlier row's id.
                if (TextUtils.isEmpty(it.consignmentId)) {
                    tvConsignmentId.visibility = View.GONE
                } else {
                    tvConsignmentId.text = it.consignmentId
                    tvConsignmentId.visibility = View.VISIBLE
                }

                var consignmentStatus = it.consignmentStatus
                // Spaces become underscores so the status reaches StringUtils.toCamelCase in the
                // same underscore form as the "PROCESSING" constant above; a null or empty status
                // is passed on unchanged.
                if (!TextUtils.isEmpty(consignmentStatus)) {
                    consignmentStatus = consignmentStatus!!.replace(" ", "_")
                }
                tvConsignmentStatus.text = StringUtils.toCamelCase(consignmentStatus, replacement = " ")

                if (flow.hasIdentityNo()) {
                    val fulfillment = it.fulfillment
                    if (fulfillment.isNullOrEmpty()) {
                        tvListTagItemEmpty.visibility = View.VISIBLE
                        tvListTagItems.visibility = View.GONE
                    } else {
                        var fulfillmentStr = ""
                        // Numbers the tags one per line; for example, identity numbers A and B
                        // give "1. A\n2. B". The newline goes before each item except the first,
                        // so none trails at the end.
                        for ((i, item) in fulfillment.withIndex()) {
                            if (i != 0) {
                                fulfillmentStr += "\n"
                            }

                            fulfillmentStr += "${i + 1}. ${item.identityNo}"
                        }

                        tvListTagItemEmpty.visibility = View.GONE
                        tvListTagItems.text = fulfillmentStr
                        tvListTagItems.visibility = View.VISIBLE
                    }

                    containerListTag.visibility = View.VISIBLE
                } else {
                    containerListTag.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TransportationItemRfidListOrderSummaryBinding.inflate(
            LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: TransportationItemRfidListOrderSummaryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
