/*
 * Holds the binding for one colour-selection row, so a RecyclerView adapter can reach its views.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.transportation.databinding.TransportationItemLprColourSelectionBinding

internal class SolidViewHolder(
    val binding: TransportationItemLprColourSelectionBinding,
) : RecyclerView.ViewHolder(binding.root)
