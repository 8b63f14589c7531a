/*
 * RecyclerView holder exposing the colour-selection item binding so an adapter fills the item's
 * views directly.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.transportation.databinding.TransportationItemLprColourSelectionBinding

class GradientViewHolder(val binding: TransportationItemLprColourSelectionBinding) :
    RecyclerView.ViewHolder(binding.root)
