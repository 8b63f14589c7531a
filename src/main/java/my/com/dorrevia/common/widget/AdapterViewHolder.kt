package my.com.dorrevia.common.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterViewHolder protected constructor(root: View) : ViewHolder(root) {

    var viewType = 0
        private set

    /**
     * Always NO_POSITION; it is never updated here.
     */
    val position = RecyclerView.NO_POSITION
}
