package my.com.dorrevia.common.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The list form of VpAdapter: inflates the layout its subclass names for each view type into an
 * RvHolder, and leaves filling it to bindView.
 */
abstract class RvAdapter : RecyclerView.Adapter<RvHolder>() {

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun bindView(holder: RvHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvHolder =
        RvHolder(LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false))

    override fun onBindViewHolder(holder: RvHolder, position: Int) = bindView(holder, position)
}
