/*
 * Shows the favourites section title with an edit button, or a shimmering skeleton while the
 * stored service list is placeholder data. Callers hand over the list with saveFavoriteServices
 * and then call updateTitle, which reads that list to choose between the two states. Storing the
 * list on its own changes nothing on screen. The edit button is visible only when remote config
 * supplies an edit link, and a click records two tracking events before dispatching that link.
 */
package my.com.dorrevia.home.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.home.R
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.bean.ServiceBean

class FavoriteTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val favouritesTv: FontTextView
    private val editTv: FontTextView
    private val shimmerFrameLayout: ShimmerFrameLayout
    private val titleContainer: LinearLayout
    /**
     * Starts empty and is replaced by reference in saveFavoriteServices, so later changes to the
     * caller's list are seen by the next updateTitle.
     */
    private var favoriteServices: ArrayList<ServiceBean> = ArrayList()
    private val tracker = HomeServiceTracker()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_favorite_title, this)
        favouritesTv = view.findViewById(R.id.home_favorites_tv)
        editTv = view.findViewById(R.id.home_favorites_edit)
        shimmerFrameLayout = view.findViewById(R.id.skeleton_shimmer)
        titleContainer = view.findViewById(R.id.ll_title_container)
        // The link is read once, at construction. A later config change updates neither the
        // button's visibility nor where a click goes.
        val mpcEditLink = HomepageSegmentationAmcsCenter.remoteConfig.mpc_edit_link
        editTv.visibility = if (mpcEditLink.isNullOrEmpty()) GONE else VISIBLE
        ViewUtils.onThrottleClick(editTv) {
            HomePageCTTracker.clickMpcEdit()
            tracker.editBtnClick()
            // When the context is not an Activity, the cast gives null and that null is passed on
            // to the dispatcher.
            URIDispatcherImp.dispatchURI(context as? Activity, mpcEditLink)
        }
    }

    fun saveFavoriteServices(servicesList: ArrayList<ServiceBean>) {
        favoriteServices = servicesList
    }

    fun updateTitle() {
        if (HomeServicesHelper.isPlaceHolderService(favoriteServices)) {
            titleContainer.visibility = GONE
            shimmerFrameLayout.visibility = VISIBLE
            shimmerFrameLayout.startShimmer()
        } else {
            if (shimmerFrameLayout.isShimmerVisible) {
                shimmerFrameLayout.hideShimmer()
            }
            shimmerFrameLayout.visibility = GONE
            titleContainer.visibility = VISIBLE
            // Both texts are looked up by multilingual key, with the string resources also passed
            // in. They are set only on the non-placeholder path, so the skeleton state leaves the
            // earlier texts in place.
            TNGLanguageStoreManager.setStrInMultilingual(
                "homepage.service.title.myfavorites.edit",
                R.string.home_favourites_edit,
                editTv
            )
            TNGLanguageStoreManager.setStrInMultilingual(
                "homepage.service.title.myfavorites",
                R.string.home_title_my_favourites,
                favouritesTv
            )
        }
    }
}
