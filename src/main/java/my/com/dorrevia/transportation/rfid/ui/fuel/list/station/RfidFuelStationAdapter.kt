/*
 * Shows fuel stations in a RecyclerView, binding each row's site name and address from
 * stationData. updateItemsData replaces that list wholesale and redraws every row.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.station

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.transportation.databinding.TransportationItemRfidFuelListStationBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelStation

class RfidFuelStationAdapter : RecyclerView.Adapter<RfidFuelStationAdapter.RfidFuelStationHolder>() {
    val stationData = ArrayList<FuelStation>()

    fun updateItemsData(list: ArrayList<FuelStation>){
        stationData.clear()
        // The given list's items are copied, so later changes to the caller's list show only after
        // the next call.
        stationData.addAll(list)
        // Redraws all rows at once rather than animating individual inserts or removals.
        notifyDataSetChanged()
    }

    inner class RfidFuelStationHolder(val binding: TransportationItemRfidFuelListStationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RfidFuelStationHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TransportationItemRfidFuelListStationBinding.inflate(inflater,parent,false)
        return RfidFuelStationHolder(binding)

    }

    override fun onBindViewHolder(holder: RfidFuelStationHolder, position: Int) {
        val data = stationData.get(position)
        holder.binding.tvSiteName.text = data.siteName
        holder.binding.tvStationAddress.text = data.address
    }


    override fun getItemCount(): Int {
        return stationData.size
    }



}
