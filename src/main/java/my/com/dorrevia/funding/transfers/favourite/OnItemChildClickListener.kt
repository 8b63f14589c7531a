package my.com.dorrevia.funding.transfers.favourite

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An interface definition of callbacks to be invoked when a child view of an item
 * in this RecyclerView has been clicked.
 */
fun interface OnItemChildClickListener {
    /**
     * Callback method to be invoked when a child view of an item in this
     * RecyclerView has been clicked.
     *
     * @param adapter  the adapter holding the clicked item
     * @param view     The view within the item that was clicked
     * @param position The position of the item in the adapter.
     */
    fun onItemChildClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int)
}
