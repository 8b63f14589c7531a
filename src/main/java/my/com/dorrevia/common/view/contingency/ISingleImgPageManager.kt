package my.com.dorrevia.common.view.contingency

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.view.BaseActivity

/**
 * Fills the single-image page (SingleButtonImgActivity): its picture, title, content and button.
 */
interface ISingleImgPageManager {
    fun setImg(view: ImageView)

    fun setTitle(view: TextView)

    fun setContent(view: TextView, act: BaseActivity)

    fun setButton(view: View, act: BaseActivity)

    fun getTracker(): CommonISingleImgPageTracker? = null
}
