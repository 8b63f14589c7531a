package my.com.dorrevia.ewallet.inface;

import android.view.View;

/**
 * A click on one item of a list: the item's view and its position in the adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
