/*
 * Bottom-bar item that shows selection through text color and a selection bar, not a background.
 * setSelect stores the state, reloads the icon, then passes the chosen color and the flag to the
 * subclass.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import my.com.dorrevia.uikit_v2.R

abstract class AbsBottomNavigationTopLineItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBottomNavigationItemView(context, attrs) {
    private var tvActiveColor: Int
    private var tvInActiveColor: Int

    init {
        tvActiveColor = ContextCompat.getColor(context, R.color.tngd_default_border_active)
        tvInActiveColor = ContextCompat.getColor(context, R.color.tngd_default_text_medium)
    }


    override fun setSelect(isSelect: Boolean): BaseBottomNavigationItemView {
        this.isSelect = isSelect
        loadImage()
        val textColor = if (isSelect) tvActiveColor else tvInActiveColor
        setTextColorAndShowSelectBar(textColor, isSelect)
        return this
    }

    /**
     * Called on every setSelect, so subclasses apply the color and show or hide their bar here.
     */
    protected abstract fun setTextColorAndShowSelectBar(textColor: Int, selected: Boolean)
}
