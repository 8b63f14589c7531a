/*
 * Shows order consignments in a RecyclerView, one row per consignment with its ID, a status label
 * and a numbered list of RFID tag identity numbers. onCreateViewHolder inflates the row binding
 * and wraps it in a ViewHolder. onBindViewHolder then fills the row, first with localized titles
 * and then with the consignment's own data. The list is nullable, and a null or empty list shows
 * no rows.
 */
package my.com.dorrevia.transportation.rfid.ui.list.ordersummary

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.databinding.TransportationItemRfidListOrderSummaryBinding
import my.com.dorrevia.transportation.rfid.data.model.OrderConsignment

class RfidListOrderSummaryAdapter(
    private val context: Context,
    private var consignments: List<OrderConsignment>?
) :
    RecyclerView.Adapter<RfidListOrderSummaryAdapter.ViewHolder>() {

    /**
     * A null list and an empty list both give zero rows, so RecyclerView asks for no bindings in
     * either case.
     */
    override fun getItemCount(): Int {
        if (consignments.isNullOrEmpty()) return 0
        return consignments!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Each title comes from MultilingualHelper by its key, with the string resource as the
        // fallback text. All titles are set again on every bind because row views are recycled.
        binding.tvConsignmentTitle.text = MultilingualHelper.getCopyWritingString(
            "rfid.list.order.summary.consignment.id",
            context.getString(R.string.transportation_rfid_list_order_summary_consignment_id)
        )
        binding.tvListTagTitle.text = MultilingualHelper.getCopyWritingString(
            "rfid.list.order.summary.rfid.tags",
            context.getString(R.string.transportation_rfid_list_order_summary_rfid_tags)
        )
        binding.tvListTagItemEmpty.text = MultilingualHelper.getCopyWritingString(
            "rfid.list.order.summary.rfid.tags.empty",
            context.getString(R.string.transportation_rfid_list_order_summary_rfid_tags_empty)
        )
        binding.tvConsignmentStatus.text = MultilingualHelper.getCopyWritingString(
            "rfid.list.order.summary.consignment.status.processing",
            context.getString(R.string.transportation_rfid_list_order_summary_processing)
        )
        // This guard returns after the titles are set, so a row is never indexed into a null or
        // empty list.
        if (consignments.isNullOrEmpty()) return
        val consignment = consignments!![position]
        if (consignment == null) {
            binding.tvConsignmentId.visibility = View.GONE
            binding.tvConsignmentStatus.text = StringUtils.toCamelCase("PROCESSING")
            binding.tvListTagItemEmpty.visibility = View.VISIBLE
            binding.tvListTagItems.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(consignment.consignmentId)) {
                binding.tvConsignmentId.visibility = View.GONE
            } else {
                binding.tvConsignmentId.text = consignment.consignmentId
                binding.tvConsignmentId.visibility = View.VISIBLE
            }
            // Spaces become underscores before toCamelCase runs with " " as the replacement. A
            // null or empty status is passed on unchanged.
            var status = consignment.consignmentStatus
            if (!TextUtils.isEmpty(status)) {
                status = status!!.replace(" ", "_")
            }
            binding.tvConsignmentStatus.text = StringUtils.toCamelCase(status, replacement = " ")
            // Visibility is set in both branches because holders are reused. Without this, a
            // recycled row could still show the previous consignment's tag list or its empty
            // message.
            if (consignment.fulfillment.isNullOrEmpty()) {
                binding.tvListTagItemEmpty.visibility = View.VISIBLE
                binding.tvListTagItems.visibility = View.GONE
            } else {
                // For two fulfillments with identityNo A and B, the text is "1. A\n2. B". The
                // newline is added before every entry except the first, so there is no trailing
                // newline.
                var identityNo = ""
                val fulfillmentList = consignment.fulfillment!!
                var fulfillmentPosition = 0
                for (fulfillment in fulfillmentList) {
                    if (fulfillmentPosition != 0) identityNo += "\n"
                    fulfillmentPosition += 1
                    identityNo += fulfillmentPosition.toString() + ". " + fulfillment.identityNo
                }
                binding.tvListTagItemEmpty.visibility = View.GONE
                binding.tvListTagItems.text = identityNo
                binding.tvListTagItems.visibility = View.VISIBLE
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = TransportationItemRfidListOrderSummaryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: TransportationItemRfidListOrderSummaryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
