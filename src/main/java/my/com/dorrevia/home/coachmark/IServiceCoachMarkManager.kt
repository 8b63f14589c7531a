/*
 * Home page contract for service coach marks. getInstance decides whether one should appear, the
 * bind and set methods wire callbacks before showing, showOldDialog displays it, and
 * layoutHeightChanged relays banner layout changes.
 */
package my.com.dorrevia.home.coachmark

import android.view.View
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.home.bean.ServiceBean

interface IServiceCoachMarkManager{
    fun preSearchServiceBean(allList: ArrayList<ServiceBean>)
    fun searchServiceView(view: View, servicesBean: ServiceBean)
    fun getInstance(): IServiceCoachMarkManager?

    fun setCompleteShowMark(iCompleteShowMarkCallback: ICompleteShowMarkCallback)
    fun bindHomepageCallback(homepageCallback: IHomeServiceCoachMark, fragmentManager: FragmentManager)
    fun showOldDialog(fragmentManager: FragmentManager)
    /**
     * Defaults to false, which the TNG card implementation ignores.
     */
    fun layoutHeightChanged(isTopBanner: Boolean = false)
    fun getCoachMarkTargetViews(): Array<View>
}
