/*
 * Shows a list of BottomMenuBean rows in a RecyclerView, each with text, a selection mark, an
 * optional loading spinner and a flag. The flag is drawn from a drawable resource, from a remote
 * image or as plain text. The type string given to the constructor picks the row layout in
 * onCreateViewHolder and decides whether the holder looks up a progress bar, so both places must
 * test it the same way. Callers replace the whole list through updateItemsData, which redraws
 * every row. Row clicks reach the listener set through setOnItemClickListener, together with the
 * bound position.
 */
package my.com.dorrevia.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.user.R
import android.graphics.drawable.Drawable

class BottomSelectAdapter(
    private val context: Context,
    private val type: String
) :
    RecyclerView.Adapter<BottomSelectAdapter.LanguageListHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds its own copy of the rows: updateItemsData copies the given list's elements in, so
     * later changes to the caller's list are not seen until it is passed again.
     */
    private val mData: ArrayList<BottomMenuBean> = ArrayList(3)

    private fun getVisible(canVisible: Boolean): Int {
        return if (canVisible) View.VISIBLE else View.GONE
    }

    /**
     * Picks one of three flag displays. A non-zero imgId wins and hides the text. Otherwise the
     * text shows when countryFlag is non-empty, and a non-empty countryFlagUrl starts a remote
     * load that swaps the text for the image once it succeeds.
     */
    private fun renderIcon(holder: LanguageListHolder, viewModel: BottomMenuBean) {
        holder.tvCountryIso.text = viewModel.countryFlag
        val ivCountryFlag = holder.ivCountryFlag
        // Cancels any earlier image request on this recycled view, so a slow load started for a
        // previous row cannot land on this one.
        Glide.with(context).clear(ivCountryFlag)
        if (0 != viewModel.imgId) {
            ivCountryFlag.setImageResource(viewModel.imgId)
            ivCountryFlag.visibility = View.VISIBLE
            holder.tvCountryIso.visibility = View.GONE
        } else {
            holder.tvCountryIso.text = viewModel.countryFlag
            holder.tvCountryIso.visibility =
                if (viewModel.countryFlag.isNullOrEmpty()) View.GONE else View.VISIBLE
            ivCountryFlag.visibility = View.GONE
            if (!viewModel.countryFlagUrl.isNullOrEmpty()) {
                ImageLoader.load(context, viewModel.countryFlagUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide; the image view
                            // stays hidden and the text fallback remains.
                            return false
                        }

                        // The image is made visible only here, on success, so a pending or failed
                        // load keeps the text in place.
                        override fun onResourceReady ( resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean ): Boolean {
                            holder.tvCountryIso.visibility = View.GONE
                            ivCountryFlag.visibility = View.VISIBLE
                            return false
                        }

                    })
                    .into(holder.ivCountryFlag)
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    fun getItem(index: Int): BottomMenuBean {
        return mData[index]
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun getType(): String {
        return type
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun updateItemsData(list: MutableList<BottomMenuBean>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageListHolder, position: Int) {
        val viewModel: BottomMenuBean = mData[position]
        holder.tvText.text = viewModel.text
        renderIcon(holder, viewModel)
        holder.ivSelect.visibility = getVisible(viewModel.isSelect)
        val progress: ProgressBar? = holder.progress
        // progress is null for every layout except multiLangCode, so showLoading has no visible
        // effect there.
        progress?.visibility = getVisible(viewModel.showLoading)
        // The lambda captures the position this row was bound with and reports it to the listener.
        // It does nothing when no listener has been set.
        holder.itemView.setOnClickListener { v: View? ->
            if (null != onItemClickListener) {
                onItemClickListener!!.onItemClick(v!!, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListHolder {
        // Only the exact string multiLangCode selects the multilingual layout; any other value
        // falls back to the code layout.
        val v: View = if (type == "multiLangCode") {
            LayoutInflater.from(context)
                .inflate(R.layout.user_item_multilang_select, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.user_item_code_select, parent, false)
        }
        return LanguageListHolder(v)
    }

    inner class LanguageListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvText: FontTextView = itemView.findViewById(R.id.tv_text)
        var ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
        var ivCountryFlag: ImageView = itemView.findViewById(R.id.iv_country_flag)
        /**
         * Looked up only for multiLangCode, matching the layout chosen in onCreateViewHolder;
         * holders for the other layout get null.
         */
        var progress: ProgressBar? =
            if (type == "multiLangCode") itemView.findViewById(R.id.pb_loading) else null
        var tvCountryIso: FontTextView = itemView.findViewById(R.id.tv_country_iso)

    }
}
