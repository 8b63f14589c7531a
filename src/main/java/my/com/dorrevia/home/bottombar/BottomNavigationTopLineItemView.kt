/*
 * Binds the top-line tab layout to the views its abstract base works with, exposing the
 * corner-mark text, red dot, icon and title from the inflated binding. The local icon is chosen by
 * selection state, and the selection callback only recolours the title.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.home.databinding.ViewBottomNavigationToplineItemBinding

class BottomNavigationTopLineItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AbsBottomNavigationTopLineItemView(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view.
     */
    private val binding =
        ViewBottomNavigationToplineItemBinding.inflate(LayoutInflater.from(context), this, true)

    override val cornerMarkTv: FontTextView get() {
        return binding.barCornermarkText
    }

    override val cornerMarkRedBotIv: ImageView get() {
        return binding.barCornermarkReddot
    }

    override val iconIv: ImageView get() {
        return binding.barIcon
    }

    override fun getLocalIcon(isSelect: Boolean): Int {
        return if (isSelect) activeIcon else inActiveIcon
    }


    override val titleTv: FontTextView get() {
        return binding.barTitle
    }

    /**
     * The selected flag is not used here; only the title colour changes.
     */
    override fun setTextColorAndShowSelectBar(textColor: Int, selected: Boolean) {
        binding.barTitle.setTextColor(textColor)
    }


}
