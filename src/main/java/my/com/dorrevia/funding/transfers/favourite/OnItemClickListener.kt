package my.com.dorrevia.funding.transfers.favourite

import android.view.View

/**
 * An interface definition of callbacks to be invoked when an item in this
 * RecyclerView has been clicked.
 */
fun interface OnItemClickListener {
    /**
     * Callback method to be invoked when an item in this RecyclerView has
     * been clicked.
     *
     * @param adapter  the adapter holding the clicked item
     * @param view     The itemView within RecyclerView that was clicked (this
     * will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     */
    fun onItemClick(adapter: CommonFavouriteAdapter<*>, view: View, position: Int)
}
