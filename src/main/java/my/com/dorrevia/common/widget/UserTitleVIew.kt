package my.com.dorrevia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import my.com.dorrevia.user.databinding.UserLayoutTitleViewBinding

/**
 * The title bar the user screens' layouts place: user_layout_title_view (a back and a help icon)
 * inflated straight into this view.
 */
class UserTitleVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        UserLayoutTitleViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
