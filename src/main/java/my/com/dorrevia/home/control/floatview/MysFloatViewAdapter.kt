/*
 * Renders service items in a RecyclerView, choosing an animated Lottie layout or a plain icon
 * layout for each item from its isAnimating flag. Each bind fills the localized label, refreshes
 * fonts and sets the corner badge from the item's flags. Clicks go to the listener registered
 * through setItemOnclickListener, along with the holder's current adapter position.
 * updateItemsData swaps the list and rebinds every row.
 */
package my.com.dorrevia.home.control.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.aliservice.amcs.isLottieRenderModeContingency
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.ServiceBean

/**
 * floatViewList is kept by reference. MysFloatViewManagement passes in its own ArrayList, so
 * changes it makes to that list are seen here once the adapter is notified.
 */
class MysFloatViewAdapter(private val mContext: Context, private var floatViewList: List<ServiceBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = floatViewList.size

    /**
     * This must give the same answer that onCreateViewHolder used, because onBindViewHolder casts
     * the holder based on it.
     */
    override fun getItemViewType(position: Int): Int =
        if (floatViewList[position].isAnimating) VIEW_TYPE_ANIMATE else VIEW_TYPE_NORMAL

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = floatViewList[position]
        val multilingualismId = item.multilingualismId
        // The label is looked up by multilingualismId, with the item's name passed as a second
        // argument.
        val copyWritingString = TNGLanguageStoreManager.getCopyWritingString(multilingualismId, item.name)

        // This cast holds for both layouts, because AnimateViewHolder extends MysFloatViewHolder.
        val viewHolder = holder as MysFloatViewHolder

        when (getItemViewType(position)) {
            VIEW_TYPE_ANIMATE -> {
                // This cast is valid because onCreateViewHolder creates an AnimateViewHolder for
                // VIEW_TYPE_ANIMATE.
                with(holder as AnimateViewHolder) {
                    mAnimatedFloatIcon.setImageAssetsFolder(item.animationImageAssets)
                    mAnimatedFloatIcon.setAnimation(item.animationAssets)
                    mAnimatedFloatIcon.playAnimation()
                    // INFINITE makes the Lottie animation loop without end.
                    mAnimatedFloatIcon.repeatCount = LottieDrawable.INFINITE
                    // Software rendering is forced only when the contingency flag is false.
                    // Otherwise the view keeps its current render mode.
                    if (!isLottieRenderModeContingency) {
                        mAnimatedFloatIcon.renderMode = RenderMode.SOFTWARE
                    }
                }
                // The animated layout also contains item_float_tv, so the label is set through the
                // base holder.
                viewHolder.floatText.text = copyWritingString
            }

            VIEW_TYPE_NORMAL -> {
                with(viewHolder) {
                    floatIcon.setImageResource(item.icon)
                    floatText.text = copyWritingString
                }
            }
        }
        // Fonts are refreshed on every bind, so a recycled row picks up the current language
        // fonts.
        refreshFonts(viewHolder.floatText, viewHolder.tvCornerMarkText)
        with(viewHolder) {
            // CORNERMARK shows the text badge, REDDOT shows the dot, and any other type, including
            // null, hides both. Every branch sets both views, because recycled holders would
            // otherwise keep the badge of the item they showed before.
            if (item.isShowCornerMark) {
                if (TextUtils.equals(item.cornermarkType, "CORNERMARK")) {
                    tvCornerMarkText.visibility = View.VISIBLE
                    tvCornerMarkText.text = item.cornerMarkText
                    ivCornerMarkRedDot.visibility = View.GONE
                } else if (TextUtils.equals(item.cornermarkType, "REDDOT")) {
                    tvCornerMarkText.visibility = View.GONE
                    ivCornerMarkRedDot.visibility = View.VISIBLE
                } else {
                    tvCornerMarkText.visibility = View.GONE
                    ivCornerMarkRedDot.visibility = View.GONE
                }
            } else {
                tvCornerMarkText.visibility = View.GONE
                ivCornerMarkRedDot.visibility = View.GONE
            }
        }
        // The position is read when the click happens, not captured at bind time, so it follows
        // later moves. It can be -1 (NO_POSITION), which onItemClick rejects.
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, (holder as MysFloatViewHolder).bindingAdapterPosition)
        }
    }

    /**
     * Any view type other than VIEW_TYPE_ANIMATE gets the plain layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ANIMATE ->
                AnimateViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_home_float_animate_view,
                        parent,
                        false
                    )
                )
            else -> MysFloatViewHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.item_home_float_view,
                    parent,
                    false
                )
            )
        }

    fun setItemOnclickListener(clickListener: OnItemClickListener?) {
        this.onItemClickListener = clickListener
    }

    /**
     * Replaces the reference and rebinds all rows. No diffing is done.
     */
    fun updateItemsData(floatViewList: List<ServiceBean>) {
        this.floatViewList = floatViewList
        notifyDataSetChanged()
    }

    private class AnimateViewHolder(itemView: View) : MysFloatViewHolder(itemView) {
        /**
         * This uses the same id as floatIcon. In the animated layout, both fields therefore point
         * to the same view, which works because LottieAnimationView is an ImageView.
         */
        var mAnimatedFloatIcon: LottieAnimationView = itemView.findViewById(R.id.item_float_iv)
    }

    /**
     * This class is open so the animated holder can reuse the badge and label fields.
     */
    open class MysFloatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCornerMarkText: FontTextView = itemView.findViewById(R.id.floatview_tv_cornermark_text)
        var ivCornerMarkRedDot: ImageView = itemView.findViewById(R.id.floatview_iv_cornermark_reddot)
        var floatIcon: ImageView = itemView.findViewById(R.id.item_float_iv)
        var floatText: FontTextView = itemView.findViewById(R.id.item_float_tv)
    }
}
