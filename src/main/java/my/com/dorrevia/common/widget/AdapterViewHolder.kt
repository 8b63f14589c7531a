/*
 * Abstract holder base with overridable viewType and position, defaulting to 0 and
 * RecyclerView.NO_POSITION.
 */
package my.com.dorrevia.common.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterViewHolder protected constructor(root: View) : ViewHolder(root) {

    open val viewType = 0

    open val position = RecyclerView.NO_POSITION
}
