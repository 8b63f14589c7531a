package my.com.dorrevia.home.control

import android.app.Activity
import android.widget.LinearLayout
import model.BannerResponse

/**
 * The home tab's section area below the services: the promotions card, bound by
 * [HomePromotionsController] into the section container. It keeps the last promotions so a
 * forced refresh can bind them again.
 */
class HomeSectionManager(activity: Activity, container: LinearLayout) {

    private val promotionsController = HomePromotionsController(activity, container)
    private var lastPromotions: BannerResponse? = null
    private var lastPromotionsEnabled: Boolean = true

    fun showPromotions(response: BannerResponse, enabled: Boolean) {
        lastPromotions = response
        lastPromotionsEnabled = enabled
        promotionsController.bindPromotions(response, enabled)
    }

    /** Binds the last promotions again when [force] is set; otherwise the shown section stays. */
    fun refresh(force: Boolean) {
        if (force) {
            lastPromotions?.let { promotionsController.bindPromotions(it, lastPromotionsEnabled) }
        }
    }
}
