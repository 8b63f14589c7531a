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

    /**
     * The layout is attached to this view when it is created. The getters below return views from
     * it.
     */
    private val binding: ViewBottomNavigationItemBinding =
        ViewBottomNavigationItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This item always uses the regular icons. Big icon resources are never consulted here, unlike
     * in the big icon variants.
     */
    override fun getLocalIcon(isSelect: Boolean): Int {
        return if (isSelect) {
            activeIcon
        } else {
            inActiveIcon
        }
    }

    override fun getIconIv(): ImageView {
        return binding.barIcon
    }

    override fun getTitleTv(): FontTextView {
        return binding.barTitle
    }

    override fun getCornerMarkTv(): FontTextView {
        return binding.barCornermarkText
    }

    override fun getCornerMarkRedBotIv(): ImageView {
        return binding.barCornermarkReddot
    }
}
