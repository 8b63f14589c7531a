/*
 * Bottom bar item for the topLine style with a larger icon. It inflates its own layout attached to
 * this view and exposes the binding's icon, title and corner mark views to
 * AbsBottomNavigationTopLineItemView. Selection is shown only through the title color and the icon
 * choice.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.home.databinding.ViewBottomNavigationBigToplineItemBinding

class BottomNavigationBigTopLineItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    AbsBottomNavigationTopLineItemView(context, attrs) {
    private val binding = ViewBottomNavigationBigToplineItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The selected flag is not used here, so this view never shows a select bar.
     */
    override fun setTextColorAndShowSelectBar(textColor: Int, selected: Boolean) {
        // 仅修改字体颜色
        binding.barTitle.setTextColor(textColor)
    }

    override fun getLocalIcon(isSelect: Boolean): Int {
        // Big icons are used only when both ids are non-zero. Otherwise the regular active and
        // inactive pair is used, e.g. bigIconActive set but bigIconInActive 0 falls back to
        // activeIcon and inActiveIcon.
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
