/*
 * A plain holder; AmountListAdapter looks up its views by id on each bind.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AmountItemViewHold(itemView: View) : RecyclerView.ViewHolder(itemView)
