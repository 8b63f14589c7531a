/*
 * Builds the list of categorised groups for a drawer and opens the drawer.
 * getGoProtectCategoriseList reads a JSON group list from config. It falls back to a built-in
 * four-group default when the config is missing, empty or fails to parse. showGoProtectDrawer
 * passes that list, with the service beans taken from the search, to a bottom-sheet drawer, unless
 * a contingency switch sends it to the plain menu instead. extractSupportedBean is a separate step
 * that fills each group with the beans whose module id it lists and drops groups left empty.
 */
package my.com.dorrevia.home.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.homeGoProtectCategoriseDrawerContingency
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.home.bean.CategoriseDrawerInfo
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.view.IConsolidatedDialog
import my.com.dorrevia.home.view.ServiceCategoryDrawerData

/**
 * Update the moduleBean list base on modules list id from the configured list;
 * groups without any matching module are dropped
 * @param currentBeanList List<ServiceBean> the current module list
 * @param configuredList List<CategoriseDrawerInfo> modules' group list
 * @return List<CategoriseDrawerInfo>
 * **/
fun extractSupportedBean(
    currentBeanList: List<ServiceBean>,
    configuredList: List<CategoriseDrawerInfo>
): List<CategoriseDrawerInfo> {
    // Result keeps the configured group order, holding only groups that matched at least one bean.
    val sectionList = ArrayList<CategoriseDrawerInfo>()
    configuredList.forEach { item ->
        val moduleBeanList = ArrayList<ServiceBean>()
        currentBeanList.forEach {
            // Membership test against the group's id list; matched beans keep their order from
            // currentBeanList.
            if (item.moduleListId.contains(it.moduleId)) {
                moduleBeanList.add(it)
            }
        }
        if (moduleBeanList.isNotEmpty()) {
            // This mutates the configured item itself, appending after any modules it already
            // holds. For example, a group holding A that matches A and B first becomes A, A, B.
            item.moduleList.addAll(moduleBeanList)
            // distinctBy keeps the first bean per moduleId, so the A, A, B example becomes A, B,
            // and calling this again on the same items adds no repeats.
            val list = item.moduleList.distinctBy { it.moduleId }
            item.moduleList.clear()
            item.moduleList.addAll(list)
            sectionList.add(item)
        }
    }
    return sectionList
}

/**
 * Fixed fallback: four groups in display order, each with a key, a localised title from resources
 * and its module id list.
 */
fun getGoProtectCategoriseDefaultList(context: Context): List<CategoriseDrawerInfo> {
    val transportListId = arrayListOf(
        "AUTO_INSURANCE",
        "MOTOINSURE",
        "SAFE_TRIP",
        "PARKLINDUNG",
    )
    val transportModule = CategoriseDrawerInfo(
        "home.service.consolidatedGoprotect.transport_travel",
        context.resources.getString(R.string.transport_travel_category), transportListId
    )

    val lifeListId = arrayListOf(
        "CIINSURE",
        "TENANG",
    )
    val lifeModule = CategoriseDrawerInfo(
        "home.service.consolidatedGoprotect.life_health",
        context.resources.getString(R.string.life_health_category), lifeListId
    )
    val lifeStyleListId = arrayListOf(
        "AIA_INSURANCE",
        "SAFEHOME",
        "DEVICECARE",
        "CYBERSHIELD"
    )
    val lifeStyleModule = CategoriseDrawerInfo(
        "home.service.consolidatedGoprotect.lifestyle",
        context.resources.getString(R.string.lifestyle_category), lifeStyleListId
    )

    val yourCoverageListId = arrayListOf(
        "BUBBLEBUDDY",
        "MY_POLICIES"
    )
    val yourCoverageModule = CategoriseDrawerInfo(
        "home.service.consolidatedGoprotect.your_coverage_info",
        context.resources.getString(R.string.your_coverage_info_category), yourCoverageListId
    )

    return listOf(
        transportModule,
        lifeModule,
        lifeStyleModule,
        yourCoverageModule
    )
}

/**
 * Obtain the module group list from config centre, falling back to the default list
 * @param context Context
 * @return List<CategoriseDrawerInfo>
 * **/
fun getGoProtectCategoriseList(context: Context): List<CategoriseDrawerInfo> {
    // One try covers both the config read and the JSON parse, so any exception is logged and the
    // default list is returned.
    try {
        getStringConfig("go_protect_categorization_drawer_configure_list")?.let {
            val list = fromJsonArray(it, CategoriseDrawerInfo::class.java)
            // An empty parsed array counts as no config and also falls through to the default.
            if (list.isNotEmpty()) {
                return list
            }
        }

    } catch (e: Exception) {
        LogUtils.e(e, true)
    }
    return getGoProtectCategoriseDefaultList(context)
}

fun showGoProtectDrawer(
    search: Search,
    fragmentActivity: FragmentActivity
): IConsolidatedDialog? {
    // When the contingency check is true, the older menu is shown and the categorised list is
    // never built.
    return if (homeGoProtectCategoriseDrawerContingency()) {
        ConsolidatedServiceHelper.showMenu(search, fragmentActivity.applicationContext)
    } else {
        val data = ConsolidatedServiceHelper.getListOfServiceBean(search)
        // The application context is enough here, since it is only used to load title strings for
        // the default list.
        val categoriseListJson = getGoProtectCategoriseList(fragmentActivity.applicationContext)
        ConsolidatedServiceHelper.showBottomSheetDrawerMenu(
            fragmentActivity,
            ServiceCategoryDrawerData(data, categoriseListJson, search)
        )
    }
}
