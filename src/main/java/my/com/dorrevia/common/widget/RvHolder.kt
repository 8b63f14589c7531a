package my.com.dorrevia.common.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder of RvAdapter; its helper finds the row's views by id and sets them (ViewHolder).
 */
class RvHolder(root: View) : RecyclerView.ViewHolder(root) {
    val helper: ViewHolder = object : AdapterViewHolder(root) {}
}
