/*
 * Shows highlight banner images, loading each one through ImageLoader with a Glide RequestListener
 * and recording exposure through HomeTracker on every bind. Space views add a margin before the
 * first item and after the last. block runs each time an image finishes loading while isLoaded is
 * false. isLoaded is public and is never changed here, so its owner decides when to stop those
 * calls. Taps go to the optional OnItemClickListener with the bound position.
 */
package my.com.dorrevia.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.model.HomeHighlight
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.home.R
import my.com.dorrevia.home.moniter.HomeTracker

class HomeHighlightAdapter(
    private val context: Context,
    private val homeTracker: HomeTracker,
    private var data: List<HomeHighlight>? = null,
    private val block: () -> Boolean,
) : RecyclerView.Adapter<HomeHighlightAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    /**
     * While this stays false, every successful image load calls block, and block's Boolean result
     * is ignored.
     */
    var isLoaded = false

    fun getItem(position: Int): HomeHighlight? {
        if (!data.isNullOrEmpty()) {
            return data!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        // Null and empty lists both count as zero items.
        if (data.isNullOrEmpty()) return 0
        return data!!.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun updateData(data: List<HomeHighlight>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first item shows the left spacer. The right spacer is decided further down, for
        // the last item.
        holder.spaceLeft.visibility = if (position == 0) View.VISIBLE else View.GONE
        if (data.isNullOrEmpty()) {
            return
        }
        val item = data?.getOrNull(position)
        item?.let { hlItem ->
            ImageLoader.load(context, hlItem.imgLink)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // This can run block several times, once per image that becomes ready, as
                        // long as isLoaded is still false.
                        if (!isLoaded) {
                            block()
                        }
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false
                    }
                }).into(holder.iconImage)
            holder.spaceRight.visibility =
                if (position == data!!.size - 1) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                listener?.onItemClick(it, position)
            }
            //埋点
            homeTracker.trackFormattedExpose("TNGAPP.HOME.HIGHLIGHTS_BANNER%d", position + 1)
            homeTracker.trackHighlightBannerExpose(holder.itemView, position, hlItem.imgLink, hlItem.actionLink, hlItem.contentId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_home_highlight, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val spaceLeft: Space = itemView.findViewById(R.id.space_left)
        val spaceRight: Space = itemView.findViewById(R.id.space_right)
        val iconImage: ImageView = itemView.findViewById(R.id.iv_icon)
    }
}
