/*
 * Single-method callback that receives the view holder whose drag should start.
 */
package my.com.dorrevia.ewallet.ui.paymentorders.helpers;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
