/*
 * Sets up the single-image contingency page shown for the P2P seller flow, by filling in the
 * title, message, image and close button that ISingleImgPageManager hands it. Each text is looked
 * up through the multilingual helpers by its key, with a funding string resource passed along with
 * it.
 */
package my.com.dorrevia.funding.transfers.pages.receive.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager

// The page tracker comes from the default implementation in ISingleImgPageManager.
class P2pSellerContingencyManager : ISingleImgPageManager {

    /**
     * Multilingual keys for the title, message and close button text.
     */
    private val keyTitle = "p2p_seller.contingency.title"
    private val keyMsg = "p2p_seller.contingency.msg"
    private val keyClose = "p2p_seller.contingency.close"

    override fun setButton(view: View, act: BaseActivity) {
        setStrInMultilingual(view, keyClose, R.string.common_btn_close)
        // The button closes the hosting activity; clicks are passed through
        // ViewUtils.onThrottleClick.
        ViewUtils.onThrottleClick(view) { act.finish() }
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        view.text = translate(
            keyMsg,
            my.com.dorrevia.funding.R.string.fund_maintenance_progress_subtitle
        )
        // The text appearance is applied before the colour because a text appearance can carry its
        // own text colour, so the explicit setTextColor afterwards is the one that sticks.
        view.setTextAppearance(act, my.com.dorrevia.uikit_v2.R.style.eng_body)
        view.setTextColor(ContextCompat.getColor(act, my.com.dorrevia.uikit_v2.R.color.tngd_default_text_medium))
    }

    override fun setImg(view: ImageView) {
        view.setImageResource(my.com.dorrevia.funding.R.drawable.funding_ic_maintenance)
    }

    override fun setTitle(view: TextView) {
        view.text = translate(
            keyTitle,
            my.com.dorrevia.funding.R.string.fund_maintenance_progress_title
        )
        // The title uses the view's own context, while setContent uses the activity passed in;
        // both are used only to resolve styles and colours.
        view.setTextAppearance(view.context, my.com.dorrevia.uikit_v2.R.style.eng_subHeader)
        view.setTextColor(ContextCompat.getColor(view.context, my.com.dorrevia.uikit_v2.R.color.tngd_default_text_strong))
    }
}
