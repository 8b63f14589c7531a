/*
 * Standard blue-background bottom bar item. It inflates its layout into this view and exposes the
 * binding's icon, title, corner mark text and red dot views to AbsBlueBackgroundItemView.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.home.databinding.ViewBottomNavigationItemBinding

class BottomNavigationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbsBlueBackgroundItemView(context, attrs) {

    private val binding: ViewBottomNavigationItemBinding =
        ViewBottomNavigationItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the regular active and inactive icons are used here. Unlike the big-icon views, this
     * view never checks bigIconActive or bigIconInActive.
     */
    override fun getLocalIcon(isSelect: Boolean): Int {
        return if (isSelect) {
            activeIcon
        } else {
            inActiveIcon
        }
    }

    override val iconIv: ImageView get() {
        return binding.barIcon
    }

    override val titleTv: FontTextView get() {
        return binding.barTitle
    }

    override val cornerMarkTv: FontTextView get() {
        return binding.barCornermarkText
    }

    override val cornerMarkRedBotIv: ImageView get() {
        return binding.barCornermarkReddot
    }
}
