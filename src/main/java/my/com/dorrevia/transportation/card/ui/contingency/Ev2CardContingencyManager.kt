/*
 * Fills a single-image contingency page for the transit card, implementing ISingleImgPageManager.
 * The page hands in its title, content and button views and its image view. Each text setter pairs
 * a multilingual key with a string resource, and the image is a common pending drawable. Title and
 * subtitle use this module's resources, while the button reuses the shared close key and resource.
 * Tracking is left to the interface's default.
 */
package my.com.dorrevia.transportation.card.ui.contingency

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager

private const val TNG_CARD_CONTINGENCY_TITLE = "tngcard.contingency.title"

private const val TNG_CARD_CONTINGENCY_SUBTITLE = "tngcard.contingency.subtitle"

class Ev2CardContingencyManager : ISingleImgPageManager {

    override fun setTitle(view: TextView) {
        view.setStrInMultilingual(
            TNG_CARD_CONTINGENCY_TITLE,
            my.com.dorrevia.transportation.R.string.transportation_card_contingency_title
        )
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        view.setStrInMultilingual(
            TNG_CARD_CONTINGENCY_SUBTITLE,
            my.com.dorrevia.transportation.R.string.transportation_card_contingency_subtitle
        )
    }

    override fun setButton(view: View, act: BaseActivity) {
        view.setStrInMultilingual(
            "base.contingency.btn.close",
            R.string.common_btn_close
        )
    }

    override fun setImg(view: ImageView) {
        view.setImageResource(R.drawable.common_img_pending)
    }

    /**
     * Only delegates to the interface default, so it behaves exactly as if it were not overridden.
     */
    override fun getTracker(): CommonISingleImgPageTracker? {
        return super.getTracker()
    }
}
