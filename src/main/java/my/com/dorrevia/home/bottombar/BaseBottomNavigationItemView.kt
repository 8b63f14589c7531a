/*
 * Shared base for bottom-bar items. Subclasses supply the title, icon and corner-mark views and
 * choose the local icons. This class keeps the configuration passed to chained setters, each of
 * which returns the item. loadImage shows a remote icon only when both URLs are set and otherwise
 * falls back to a local resource, and subclasses call it from setSelect after storing isSelect. A
 * corner mark stays shown until dismissCornerMark hides both mark views and clears the stored
 * mark.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

abstract class BaseBottomNavigationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbsBottomNavigationItemView(context, attrs) {

    protected abstract val titleTv: FontTextView
    protected abstract val iconIv: ImageView
    protected abstract val cornerMarkTv: FontTextView
    protected abstract val cornerMarkRedBotIv: ImageView
    var isSelect: Boolean = false
    /**
     * Remote loading needs both URLs to be non-empty; if either is empty, local icons are used for
     * both states.
     */
    private var activeIconUrl: String = ""
    private var inActiveIconUrl: String = ""
    private var cornerMark: CdpCornerMark? = null

    protected var inActiveIcon: Int = 0
    protected var bigIconActive: Int = 0
    protected var bigIconInActive: Int = 0
    protected var activeIcon: Int = 0
    /**
     * Set by setMaxCount; subclasses compare position against it to find the last item.
     */
    protected var maxCount: Int = 0

    fun setTitle(title: String): BaseBottomNavigationItemView {
        titleTv.text = title
        return this
    }

    fun setIconLocal(activeIcon: Int, inActiveIcon: Int): BaseBottomNavigationItemView {
        this.activeIcon = activeIcon
        this.inActiveIcon = inActiveIcon
        return this
    }

    fun setBigIconLocal(
        bigIconActive: Int, bigIconInActive: Int
    ): BaseBottomNavigationItemView {
        this.bigIconActive = bigIconActive
        this.bigIconInActive = bigIconInActive
        return this
    }


    fun setIconUrl(
        activeIconUrl: String, inActiveIconUrl: String
    ): BaseBottomNavigationItemView {
        this.activeIconUrl = activeIconUrl
        this.inActiveIconUrl = inActiveIconUrl
        return this
    }

    fun setCornerMark(cornerMark: CdpCornerMark?): BaseBottomNavigationItemView {
        this.cornerMark = cornerMark
        // A null mark, an unknown type or a CORNERMARK with empty text hides nothing, so views
        // shown by an earlier call stay as they were; dismissCornerMark is what hides them.
        cornerMark?.let { cornerMark ->
            when (cornerMark.type) {
                "CORNERMARK" -> {
                    if (!cornerMark.text.isNullOrEmpty()) {
                        cornerMarkTv.isVisible = true
                        cornerMarkTv.text = cornerMark.text
                    }
                }
                "REDDOT" -> {
                    cornerMarkRedBotIv.isVisible = true
                }
            }
        }
        return this
    }

    override fun dismissCornerMark() {
        cornerMarkTv.isVisible = false
        cornerMarkRedBotIv.isVisible = false
        cornerMark = null
    }

    abstract fun setSelect(isSelect: Boolean): BaseBottomNavigationItemView

    fun setMaxCount(maxCount: Int): BaseBottomNavigationItemView {
        this.maxCount = maxCount
        return this
    }

    fun setPosition(position: Int): BaseBottomNavigationItemView {
        this.position = position
        return this
    }

    protected fun loadImage() {
        // The local icon is shown directly when URLs are missing and is otherwise passed twice to
        // the remote loader as its fallback images.
        val _default = getLocalIcon(isSelect)
        if (activeIconUrl.isEmpty() || inActiveIconUrl.isEmpty()) {
            iconIv.setImageResource(_default)
        } else {
            ImageLoadUtils.loadWithTransformations(
                context,
                if (isSelect) activeIconUrl else inActiveIconUrl,
                false,
                DiskCacheStrategy.ALL,
                _default,
                _default,
                iconIv
            )
        }
    }

    protected abstract fun getLocalIcon(isSelect: Boolean): Int

    fun refreshFonts(): BaseBottomNavigationItemView {
        titleTv.refreshFonts()
        return this
    }
}
