/*
 * Bottom bar item for the blue-background style with a larger icon. It inflates its own layout
 * attached to this view. It hands the binding's icon, title, corner mark text and red dot views to
 * AbsBlueBackgroundItemView through the overridden getters.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.home.databinding.ViewBottomNavigationBigIconItemBinding

/**
 * 带蓝色背景中心icon最大的bottomBar的item
 */
class BottomNavigationBigIconItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    AbsBlueBackgroundItemView(context, attrs) {

    private val binding = ViewBottomNavigationBigIconItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun getLocalIcon(isSelect: Boolean): Int {
        // The big icon pair is used only when both resource ids are non-zero. If either is 0, both
        // fall back to activeIcon and inActiveIcon, so a half-set big pair is ignored.
        return if (bigIconActive != 0 && bigIconInActive != 0) {
            if (isSelect) {
                bigIconActive
            } else {
                bigIconInActive
            }
        } else {
            if (isSelect) {
                activeIcon
            } else {
                inActiveIcon
            }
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
