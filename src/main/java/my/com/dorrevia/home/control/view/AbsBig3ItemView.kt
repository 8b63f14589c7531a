/*
 * Base card view showing a logo, title and description, an optional corner mark or red dot, and an
 * optional themed icon and gradient background. Subclasses supply the binding. The logo resource
 * comes from the XML logo attribute, falling back to home_goplus, and is applied only when setup
 * runs. setCornerMark and dismissCornerMark keep cdpCornerMark in step with what is shown, while
 * applyCdpTheme replaces the logo image and background from a RewardItemInfo.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.RewardItemInfo
import my.com.dorrevia.home.databinding.ViewBig3ItemBinding

abstract class AbsBig3ItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    var cdpCornerMark: CdpCornerMark? = null
        private set
    var logo = R.drawable.home_goplus

    /**
     * Reads only the logo attribute and recycles the typed array right after; without an
     * AttributeSet the default logo stays.
     */
    init {
        attr?.let {
            context.obtainStyledAttributes(attr, R.styleable.AbsBig3ItemView).apply {
                logo = getResourceId(R.styleable.AbsBig3ItemView_logo, R.drawable.home_goplus)
            }.recycle()
        }
    }

    private fun changeCornerMarkVisibility(visibility: Int) {
        // The mark text and its spacer always change visibility together, so the spacer reserves
        // room only while the mark does.
        binding.tvCornerMark.visibility = visibility
        binding.spaceCornerMark.visibility = visibility
    }

    private fun showCornerMarkText(text: String?) {
        if (text?.isNotEmpty() == true) {
            binding.tvCornerMark.text = text
            changeCornerMarkVisibility(View.VISIBLE)
        } else {
            // Null or empty text hides the mark with INVISIBLE, which keeps its space in the
            // layout instead of collapsing it.
            changeCornerMarkVisibility(View.INVISIBLE)
        }
    }

    private fun showRedDot() {
        // Clearing the text leaves the mark visible with no label, so REDDOT shows the badge
        // without words.
        binding.tvCornerMark.text = null
        changeCornerMarkVisibility(View.VISIBLE)
    }

    private fun setCdpBackground(info: RewardItemInfo) {
        // Both colors are needed; if either is null or empty the current background is kept.
        if (info.bg_start_color.isNullOrEmpty() || info.bg_end_color.isNullOrEmpty()) return
        // Color.parseColor throws IllegalArgumentException on an unparseable string; it is logged
        // and the background is left unchanged.
        try {
            val colors = intArrayOf(
                Color.parseColor(info.bg_start_color),
                Color.parseColor(info.bg_end_color)
            )
            binding.ivBg.background =
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    fun setup(title: String, desc: String) {
        binding.also {
            it.tvTitle.text = title
            it.tvDesc.text = desc
            it.ivLogo.setImageResource(logo)
        }
    }

    fun setCornerMark(cdpCornerMark: CdpCornerMark) {
        // Any type other than CORNERMARK or REDDOT hides the mark, but the object is still stored
        // below.
        when (cdpCornerMark.type) {
            "CORNERMARK" -> showCornerMarkText(cdpCornerMark.text)
            "REDDOT" -> showRedDot()
            else -> changeCornerMarkVisibility(View.INVISIBLE)
        }
        this.cdpCornerMark = cdpCornerMark
    }

    fun dismissCornerMark() {
        changeCornerMarkVisibility(View.INVISIBLE)
        cdpCornerMark = null
    }

    fun applyCdpTheme(info: RewardItemInfo) {
        // The current logo drawable serves as placeholder so the old image stays while the new one
        // loads; a null icon leaves the logo alone.
        info.icon?.let {
            ImageLoader.load(context, it)
                .dontAnimate()
                .placeholder(binding.ivLogo.drawable)
                .into(binding.ivLogo)
        }
        setCdpBackground(info)
    }

    abstract val binding: ViewBig3ItemBinding

    fun getBackgroundView(): ImageView {
        return binding.ivBg
    }

}
