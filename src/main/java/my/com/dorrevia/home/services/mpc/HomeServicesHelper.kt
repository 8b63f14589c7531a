/*
 * Turns MpcBean lists into the home page's ServiceBean lists and reports tile clicks and
 * exposures. Each MpcBean is mapped to a module id through HomepageSegmentationAmcsCenter.mpIdMap
 * and resolved against one shared module-id-to-bean map, which createServicesBean extends on
 * demand. The results are then filtered by hidden ids and visibility and stripped of entries
 * already in a repeat list. Beans are shared instances updated in place, so one object can sit in
 * several lists and is matched by equality in contains, remove and indexOf.
 */
package my.com.dorrevia.home.services.mpc

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import java.util.concurrent.Executors
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.R
import my.com.dorrevia.home.help.getHomeMoreService
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.utils.HomeMappingTable
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.MOREBean
import my.com.dorrevia.home.bean.ServiceBean

object HomeServicesHelper {

  /**
   * Built on first access without synchronization, so its beans are the shared instances that
   * every list points at.
   */
  val allHomeServicesByModuleIdMap: HashMap<String, ServiceBean> by lazy(LazyThreadSafetyMode.NONE) {
    HomeMappingTable.getAllHomeServicesByModuleIdMap()
  }
  /**
   * Maps a module id to its converted list; convertToConsolidatedService replaces it wholesale and
   * resetServiceVisibility empties it.
   */
  var consolidatedMap: MutableMap<String, List<ServiceBean>> = mutableMapOf()
  /**
   * Has one worker thread, so exposure reports run off the caller's thread in the order they were
   * queued.
   */
  private val mTrackerExecutor = Executors.newSingleThreadExecutor()

  /**
   * resetServiceVisibility sets this back to false; nothing else in this object reads or sets it.
   */
  var mpcEditUpdate = false

  /**
   * Gives the source order for loadAmcsVisibleList; that loop skips null entries.
   */
  private fun amcsSortList(): List<ServiceBean?> = getHomeMoreService()

  /**
   * Marker written into mpIconUrl of placeholder tiles.
   */
  const val SHIMMER_STATUS = "shimmer_status"

  @JvmStatic
  fun getLimitList(servicesList: List<ServiceBean>, limit: Int): List<ServiceBean> {
    // Returns a new trimmed ArrayList only when the list is over the limit, otherwise the caller's
    // own list; e.g. 10 items with limit 8 gives the first 8.
    if (servicesList.size > limit) {
      return servicesList.take(limit).toCollection(ArrayList())
    }
    return servicesList
  }

  /**
   * True means drop the module: MPMOCK unless the demo switch is on, APPSTORE_IOS always, and any
   * id in the remote hide list.
   */
  private fun filterOther(moduleId: String): Boolean {

    if ("MPMOCK" == moduleId && !MysHomeUtils.isDemoMiniProgramEnabled) {
      return true
    }

    if ("APPSTORE_IOS" == moduleId) {
      return true
    }

    return HomepageSegmentationAmcsCenter.getHideModuleIds().contains(moduleId)
  }

  fun ArrayList<ServiceBean>.addSourceType(sourceType: String): ArrayList<ServiceBean> {
    // Tagging happens only in debuggable builds; either way the same list is returned for
    // chaining.
    if (!LogUtils.isDebuggable()) return this
    forEach { service ->
      service.sourceType = sourceType
    }
    return this
  }

  fun convertToConsolidatedService(mpcMap: Map<String, List<MpcBean>>) {
    // Clears first, so keys missing from the new map disappear instead of keeping old lists.
    consolidatedMap.clear()
    mpcMap.forEach {
      val key = it.key
      val mpcBeans = it.value
      val serviceBeanList = convertToServicesBean(mpcBeans)
      consolidatedMap[key] = serviceBeanList
    }
  }

  /**
   * Converts in input order. An mpId with no module id is reported to HomeServiceTracker and
   * dropped, and filtered module ids are skipped. Known beans get the MPC name, id and icon in
   * place, while unknown ones are created and cached. Hidden beans are kept only when
   * needFilterVisibility is false.
   */
  fun convertToServicesBean(
    mpcList: List<MpcBean>, repeatList: ArrayList<ServiceBean> = ArrayList(),
    needFilterVisibility: Boolean = true
  ): ArrayList<ServiceBean> {
    val resultList = arrayListOf<ServiceBean>()
    val tracker = HomeServiceTracker()
    mpcList.forEach {
      /*替换moduleId*/
      val moduleId = HomepageSegmentationAmcsCenter.mpIdMap[it.mpId]
      if (moduleId == null) {
        tracker.missedModuleId(it.mpId)
        return@forEach
      }
      if (filterOther(moduleId)) return@forEach
      var serviceBean = allHomeServicesByModuleIdMap[moduleId]
      if (serviceBean != null) {
        serviceBean.mpcName = it.name
        serviceBean.mpId = it.mpId
        serviceBean.mpIconUrl = it.iconUrl
      } else {
        serviceBean = createServicesBean(it, moduleId)
      }
      /*过滤是否展示*/
      if (!needFilterVisibility || serviceBean.isShow) {
        resultList.add(serviceBean)
      }
    }

    // Runs last, so repeats are removed from the already filtered list.
    filterRepeat(resultList, repeatList)

    return resultList
  }

  /**
   * Returns favorites then recommendations, putting favourite_limit or recommend_limit shimmer
   * placeholders in place of an empty list. The loop assigns both slots, which lets the nullable
   * array be cast.
   */
  @Suppress("UNCHECKED_CAST")
  fun createPlaceHolderDataIfEmpty(
    renderFavoriteList: ArrayList<ServiceBean>,
    renderRecommendList: ArrayList<ServiceBean>
  ): Array<List<ServiceBean>> {
    // Writes to the shared MOREBean object: its mpIconUrl is reset to empty here and becomes
    // SHIMMER_STATUS only when favorites are empty.
    val placeHolder = MOREBean.apply {
      mpIconUrl = ""
    }
    val resultList = arrayOfNulls<List<ServiceBean>>(2)
    for (i in 0..1) {
      resultList[i] = when (i) {
        0 -> renderFavoriteList.apply {
          if (isEmpty()){
            placeHolder.mpIconUrl = SHIMMER_STATUS
          } else return@apply
        }.ifEmpty { createPlaceHolderServices(HomepageSegmentationAmcsCenter.remoteConfig.favourite_limit) }
        1 -> renderRecommendList.ifEmpty { createPlaceHolderServices(HomepageSegmentationAmcsCenter.remoteConfig.recommend_limit) }
        else -> ArrayList()
      }
    }
    return resultList as Array<List<ServiceBean>>
  }

  /**
   * Fills the list with one placeholder instance repeated size times; size 0 gives an empty list,
   * and a negative size makes the ArrayList constructor throw.
   */
  @VisibleForTesting
  fun createPlaceHolderServices(size: Int): ArrayList<ServiceBean> {
    val list = ArrayList<ServiceBean>(size)
    val placeHolder = ServiceBean(
      "", "", "", false,
      true, R.drawable.ic_partners_placeholder, ""
    )
    placeHolder.mpIconUrl = SHIMMER_STATUS
    for (i in 0 until size) {
      list.add(placeHolder)
    }
    return ArrayList(list)
  }

  /**
   * Builds a bean for a module id that HomeMappingTable lacks and derives isShow from the
   * emergency handler and MysHomeUtils. It caches the bean so later conversions reuse the same
   * instance until resetServiceVisibility.
   */
  @VisibleForTesting
  fun createServicesBean(mpcBean: MpcBean, moduleId: String): ServiceBean {
    val schemeBean = ServiceBean(
      "", moduleId, moduleId, false,
      false, R.drawable.ic_partners_placeholder, ""
    )
    schemeBean.mpId = mpcBean.mpId
    schemeBean.mpIconUrl = mpcBean.iconUrl
    schemeBean.mpcName = mpcBean.name
    schemeBean.isShow =
      TNGHomePageModuleEmergencyHandler.isShowToUser(schemeBean) && MysHomeUtils.isServiceShowToUser(
        moduleId)
    allHomeServicesByModuleIdMap[moduleId] = schemeBean
    return schemeBean
  }

  fun filterRepeat(allList: ArrayList<ServiceBean>, repeatList: ArrayList<ServiceBean>) {
    // Each remove drops one equal element per repeat entry.
    if (allList.isEmpty()) return
    repeatList.iterator().forEach {
      allList.remove(it)
    }
  }

  /**
   * Empty when the module id was never converted or after a reset.
   */
  fun getMpcConsolidatedList(moduleId: String): List<ServiceBean> {
    return consolidatedMap[moduleId] ?: emptyList()
  }

  /**
   * Favorite positions are offset past the recommended tiles: with recommend_limit 8, favorite
   * index 0 reports 9 and recommended index 2 reports 3. Drawer clicks append Drawer to the
   * section and leave out position.
   */
  @VisibleForTesting
  fun getServiceTrackerMap(position: Int, servicesBean: ServiceBean, isFavorite: Boolean, isFromDrawer: Boolean = false): ArrayMap<String, Any> {
    val arrayMap = ArrayMap<String, Any>()
    val iconName = servicesBean.moduleId
    var mpId = servicesBean.mpId.toValidString()
    val iconPosition = if (isFavorite) {
      HomepageSegmentationAmcsCenter.remoteConfig.recommend_limit + position + 1
    } else {
      position + 1
    }
    // Identity check, so only the shared MOREBean reports More as its mpId.
    if (servicesBean === MOREBean) {
      mpId = "More"
    }
    var section = if (isFavorite) {
      "homepageFavourites"
    } else {
      "recommended"
    }
    if (isFromDrawer) {
      section += "Drawer"
    }
    arrayMap["section"] = section
    arrayMap["iconName"] = iconName
    arrayMap["mpId"] = mpId
    if (!isFromDrawer) {
      arrayMap["position"] = iconPosition
    }
    return arrayMap
  }

  fun homeIconClickTracker(search: Search, favoriteList: List<ServiceBean>, recommendServicesList: List<ServiceBean>) {
    // Reports only with segmentation on; a module id not in the shared map returns without
    // reporting.
    if (!HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) return
    val isFromDrawer = search.fromResource == "drawer"
    val clickServiceBean: ServiceBean
    if (search.moduleId == MOREBean.moduleId) {
      clickServiceBean = MOREBean
    } else {
      clickServiceBean = allHomeServicesByModuleIdMap[search.moduleId] ?: return
    }
    var isFavoriteService = false
    var iconPosition = 0
    if (isFromDrawer) {
      // For drawer clicks, favorite status comes from the parent module's bean, and a parent id
      // missing from the map stops reporting.
      isFavoriteService = favoriteList.contains(allHomeServicesByModuleIdMap[search.parentModuleId] ?: return)
    } else {
      iconPosition = favoriteList.indexOf(clickServiceBean)
      if (iconPosition >= 0) {
        isFavoriteService = true
      } else {
        // A bean in neither list gets -1 here, which getServiceTrackerMap turns into position 0.
        iconPosition = recommendServicesList.indexOf(clickServiceBean)
      }
    }
    val serviceTrackerMap = getServiceTrackerMap(iconPosition, clickServiceBean, isFavoriteService, isFromDrawer)
    EventTrack.spmClick(EventReportItem("homepage", "TNGAPP.TILES.iconClick", "", serviceTrackerMap))
    // The last argument is false for drawer clicks, whose map holds no position.
    HomePageCTTracker.clickHomeIcon(serviceTrackerMap["mpId"].toValidString(), serviceTrackerMap["section"].toValidString(), serviceTrackerMap["position"].toValidString(), !isFromDrawer)

  }

  fun homeIconExposure(favoriteNoMoreServicesList: List<ServiceBean>, recommendServicesList: List<ServiceBean>) {
    // Each list is reported only if its first item is not a placeholder, and it is read when the
    // task runs, not when queued.
    mTrackerExecutor.execute {
      if(recommendServicesList.isNotEmpty() && recommendServicesList[0]?.isPlaceHolder()?.not() == true) {
        recommendServicesList.forEachIndexed { recommendIndex, recommendServiceBean ->
          run {
            recommendServiceBean?.run {
              getServiceTrackerMap(recommendIndex, this, false).let {
                EventTrack.spmExpose(EventReportItem("homepage", "TNGAPP.TILES.iconExposure", "", it))
              }
            }
          }
        }
      }

      // Copies the favorites and appends MOREBean, so the More tile is reported after the last
      // favorite index.
      val favoriteList = ArrayList(favoriteNoMoreServicesList).apply {
        add(MOREBean)
      }
      if(favoriteList.isNotEmpty() && favoriteList[0]?.isPlaceHolder()?.not() == true) {
        favoriteList.forEachIndexed { favoriteIndex, favoriteServiceBean ->
          run {
            favoriteServiceBean?.run {
              getServiceTrackerMap(favoriteIndex, this, true).let {
                EventTrack.spmExpose(EventReportItem("homepage", "TNGAPP.TILES.iconExposure", "", it))
              }
            }
          }
        }
      }
    }
  }

  /**
   * Counts allList entries not in repeatList; e.g. 5 entries with 2 repeats and needCount 3 gives
   * true. Counted beans get source as sourceType in debuggable builds, and the list itself is
   * discarded.
   */
  fun isEnough(
    allList: ArrayList<ServiceBean>, repeatList: ArrayList<ServiceBean>,
    needCount: Int, source: String
  ): Boolean {
    val list = arrayListOf<ServiceBean>()
    var count = 0
    allList.iterator().forEach {
      if (!repeatList.contains(it)) {
        count++
        list.add(it)
      }
    }

    list.addSourceType(source)

    return count >= needCount
  }

  fun isFavoriteService(serviceList: List<ServiceBean>): Boolean {
    // @formatter off
    return if (!HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) true else
      serviceList.size == HomepageSegmentationAmcsCenter.remoteConfig.favourite_limit + 1 && serviceList.isNotEmpty() && serviceList.last() == MOREBean
    // @formatter on
  }

  fun isPlaceHolderService(serviceList: List<ServiceBean>): Boolean {
    // An empty list also counts as placeholder content.
    return if (serviceList.isEmpty() || serviceList[0]?.isPlaceHolder() == true) {
      true
    } else {
      false
    }
  }

  /**
   * Collects visible, non-hidden beans not in repeatList in AMCS order, setting each one's mpId.
   * The count check runs after each non-null, non-filtered bean, so needCount 0 still returns that
   * first bean when it is visible.
   */
  fun loadAmcsVisibleList(
    needCount: Int, repeatList: ArrayList<ServiceBean> = ArrayList()
  ): ArrayList<ServiceBean> {
    val result = arrayListOf<ServiceBean>()
    for (serviceBean in amcsSortList()) {
      if (serviceBean == null) continue
      if (filterOther(serviceBean.moduleId)) continue
      if (serviceBean.isShow && !repeatList.contains(serviceBean)) {
        serviceBean.mpId = HomepageSegmentationAmcsCenter.getMpIdByModuleId(serviceBean.moduleId)
        result.add(serviceBean)
      }
      if (result.size >= needCount) {
        break
      }
    }
    return result
  }


  /**
   * Refills the shared map with fresh beans, dropping any made by createServicesBean. Runs on the
   * main thread only because that map has no synchronization.
   */
  @MainThread
  fun resetServiceVisibility() {
    HomeMappingTable.getAllHomeServicesByModuleIdMap().let {
      allHomeServicesByModuleIdMap.clear()
      allHomeServicesByModuleIdMap.putAll(it)
    }
    consolidatedMap.clear()
    mpcEditUpdate = false
  }
}
