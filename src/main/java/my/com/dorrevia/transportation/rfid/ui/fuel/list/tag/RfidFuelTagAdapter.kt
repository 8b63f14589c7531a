/*
 * Shows a list of FuelTag records as RecyclerView rows, each with vehicle details, a fuel status
 * line and a manage or activate button. The adapter keeps the rows in mData and one
 * hasPendingTransactions flag. updateItemsData replaces both together and forces a full rebind.
 * onBindViewHolder fills the label text through i18n, copies the vehicle fields, and then picks
 * the status text, colour, icon and button state from rfidTagStatus together with the fuel status
 * checks. Button clicks go to the listener set with setOnItemClickListener, along with the row
 * position.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.databinding.TransportationItemRfidFuelListTagBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.model.isFuelStatusActive
import my.com.dorrevia.transportation.rfid.data.model.isFuelStatusDeactive
import my.com.dorrevia.transportation.rfid.data.model.isFuelStatusPendingActive
import my.com.dorrevia.transportation.rfid.data.model.isFuelStatusPendingDeactive

class RfidFuelTagAdapter(private val i18n: RfidFuelTagI18n) :
        RecyclerView.Adapter<RfidFuelTagAdapter.RfidFuelTagHolder>() {
    /**
     * Read when a click happens, inside each button lambda, so a listener set after rows are bound
     * still gets clicks. While it is null, clicks do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Public and mutable, and getItem and getItemCount index it directly. Changes made here
     * outside updateItemsData are not shown until the adapter is notified.
     */
    val mData = ArrayList<FuelTag>()

    /**
     * One flag for the whole list, not one per tag, so every row shows or hides the
     * pending-transaction alert the same way.
     */
    private var hasPendingTransactions = false

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until mData.size.
     */
    fun getItem(position: Int): FuelTag {
        return mData[position]
    }

    inner class RfidFuelTagHolder(val binding: TransportationItemRfidFuelListTagBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are recycled, so each bind runs labels, vehicle values, visibility and then the status
     * block in that order. Later steps override earlier visibility choices for the same views.
     */
    override fun onBindViewHolder(holder: RfidFuelTagHolder, position: Int) {
        val binding = holder.binding
        val item = mData[position]

        i18n.setItemType(binding.tvFuelType)
        i18n.setItemModel(binding.tvFuelModel)
        i18n.setItemYear(binding.tvFuelYear)
        i18n.setItemTagId(binding.tvFuelTagId)
        i18n.setItemStatus(binding.tvFuelStatus)
        i18n.setHasPendingTransactions(binding.tvPendingTransactionAlert)

        /**
         * With a null vehicle these safe calls set null text, which the TextView shows as empty.
         */
        binding.tvFuelMake.text = item.vehicle?.vehicleMake
        binding.tvFuelRegNumber.text = item.vehicle?.vehicleRegNo

        binding.tvFuelTypeValue.text = item.vehicle?.vehicleType
        binding.tvFuelModelValue.text = item.vehicle?.vehicleModel
        binding.tvFuelYearValue.text = item.vehicle?.vehicleYear

        binding.tvFuelTagIdValue.text = item.rfidTagID

        /**
         * Runs before the status block, so the ACTIVE and SUSPENDED branches can still hide the
         * tvSuspendedStatus it has just made visible.
         */
        pendingTransactionVisibilityControl(binding)

        /**
         * llStatus is hidden for deactivated fuel whatever rfidTagStatus is. The branches below
         * may hide it again but never show it.
         */
        if (item.isFuelStatusDeactive()) {
            binding.llStatus.visibility = View.GONE
        } else {
            binding.llStatus.visibility = View.VISIBLE
        }

        /**
         * Only the make decides this: a vehicle with a model and year but an empty make hides the
         * whole vehicle block.
         */
        if (item.vehicle?.vehicleMake.isNullOrEmpty()) {
            binding.llVehicleInfo.visibility = View.GONE
            binding.tvFuelMake.visibility = View.GONE
        } else {
            binding.llVehicleInfo.visibility = View.VISIBLE
            binding.tvFuelMake.visibility = View.VISIBLE
        }

        /**
         * Only "ACTIVE" and "SUSPENDED" are handled. For any other value, including null, the
         * button, status and suspended line keep the state left by
         * pendingTransactionVisibilityControl or by an earlier bind of this view.
         */
        when (item.rfidTagStatus) {
            "ACTIVE" -> {
                binding.tvSuspendedStatus.visibility = View.GONE
                // Enabled again here because the pending-deactivation and deactivated branches
                // disable the button, and a recycled view may come from such a row.
                binding.btnManageEnableFuelling.isEnabled = true
                binding.btnManageEnableFuelling.visibility = View.VISIBLE
                if (item.isFuelStatusActive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        i18n.setStatusActivationSuccessful(this)
                        setTextColor(context.resources.getColor(R.color.tngd_01AD50))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_active_icon)
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        // Passes the position from this bind call, not the holder's current
                        // adapter position.
                        setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                        i18n.setItemBtnManageFuelling(this)
                    }
                } else if (item.isFuelStatusDeactive()) {
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        // Only the button label and handler change here. No status text or icon is
                        // set, since llStatus was already hidden above.
                        i18n.setItemBtnActivateFuelling(this)
                        setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                    }
                } else if (item.isFuelStatusPendingActive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        i18n.setStatusRequestPending(this)
                        setTextColor(context.resources.getColor(R.color.tngd_E19832))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_pending_icon)
                    binding.btnManageEnableFuelling.run {
                        setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                        i18n.setItemBtnManageFuelling(this)
                    }
                } else if (item.isFuelStatusPendingDeactive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        i18n.setStatusPendingDeactivation(this)
                        setTextColor(context.resources.getColor(R.color.tngd_E19832))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_pending_icon)
                    binding.btnManageEnableFuelling.run {
                        i18n.setItemBtnActivateFuelling(this)
                        // The activate label is shown disabled. No click listener is set here, so
                        // a listener from an earlier bind of this view stays attached but cannot
                        // fire while the button is disabled.
                        isEnabled = false
                    }
                } else {
                    // An unrecognised fuel status under an active tag hides both the status row
                    // and the button.
                    binding.llStatus.visibility = View.GONE
                    binding.btnManageEnableFuelling.visibility = View.GONE
                }
            }
            "SUSPENDED" -> {
                binding.btnManageEnableFuelling.isEnabled = true
                binding.btnManageEnableFuelling.visibility = View.VISIBLE
                // The date line shows only when a timestamp exists. Otherwise it is hidden, even
                // though pendingTransactionVisibilityControl made it visible.
                if (item.statusDateTime.isNullOrEmpty()) {
                    binding.tvSuspendedStatus.visibility = View.GONE
                } else {
                    // Parses the stored 24-hour timestamp and rewrites it as day/month/year with a
                    // 12-hour clock and an AM/PM marker.
                    val suspendedFormattedDate = TimeUtils.format(
                            item.statusDateTime,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd/MM/yyyy, hh:mm:ss a"
                    )
                    // Visibility is not set here. This relies on
                    // pendingTransactionVisibilityControl having made the line visible earlier in
                    // this bind.
                    i18n.setSuspendedStatus(binding.tvSuspendedStatus, suspendedFormattedDate)
                }

                if (item.isFuelStatusPendingActive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        i18n.setStatusRequestPending(this)
                        setTextColor(context.resources.getColor(R.color.tngd_E19832))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_pending_icon)
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        i18n.setItemBtnManageFuelling(this)
                        setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                    }
                } else if (item.isFuelStatusActive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        // Active fuel under a suspended tag shows the suspended text with its own
                        // colour resource and the suspend icon.
                        i18n.setStatusActivationSuspended(this)
                        setTextColor(context.resources.getColor(R.color.tngd_E36155))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_suspend_icon)
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        i18n.setItemBtnManageFuelling(this)
                        setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                    }
                } else if (item.isFuelStatusPendingDeactive()) {
                    binding.itemFuelStatusValue.tvFuelStatusValue.run {
                        i18n.setStatusPendingDeactivation(this)
                        setTextColor(context.resources.getColor(R.color.tngd_E19832))
                    }
                    binding.itemFuelStatusValue.ivFuelStatusIcon.setImageResource(
                            my.com.dorrevia.transportation.R.drawable.transportation_rfid_fuel_pending_icon)
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        i18n.setItemBtnActivateFuelling(this)
                        isEnabled = false
                    }
                } else if (item.isFuelStatusDeactive()) {
                    // Deactivated fuel under a suspended tag hides the status row and shows a
                    // disabled activate button.
                    binding.llStatus.visibility = View.GONE
                    // Manage Enable Fuel Button
                    binding.btnManageEnableFuelling.run {
                        i18n.setItemBtnActivateFuelling(this)
                        isEnabled = false
                    }
                } else {
                    // Unlike the ACTIVE fallback, this also hides the suspended date line.
                    binding.llStatus.visibility = View.GONE
                    binding.btnManageEnableFuelling.visibility = View.GONE
                    binding.tvSuspendedStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Copies the caller's list into mData, so later changes to that list do not reach the adapter.
     * notifyDataSetChanged rebinds every row, which is how a new flag value reaches rows already
     * on screen.
     */
    fun updateItemsData(list: ArrayList<FuelTag>, hasPendingTransaction: Boolean) {
        mData.clear()
        mData.addAll(list)
        hasPendingTransactions = hasPendingTransaction
        notifyDataSetChanged()
    }

    /**
     * The suspended line is made visible in both cases. The status block in onBindViewHolder then
     * decides whether it stays visible.
     */
    private fun pendingTransactionVisibilityControl(holderBinding: TransportationItemRfidFuelListTagBinding) {
        if (hasPendingTransactions) {
            holderBinding.tvPendingTransactionAlert.visibility = View.VISIBLE
            // Suspended status
            holderBinding.tvSuspendedStatus.visibility = View.VISIBLE
        } else {
            holderBinding.tvPendingTransactionAlert.visibility = View.GONE
            // Suspended status
            holderBinding.tvSuspendedStatus.visibility = View.VISIBLE
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Passes the parent so the item layout's params resolve, with attach set to false because
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RfidFuelTagHolder {
        return RfidFuelTagHolder(
                TransportationItemRfidFuelListTagBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }
}
