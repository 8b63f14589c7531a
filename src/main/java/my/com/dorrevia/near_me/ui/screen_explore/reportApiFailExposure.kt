/*
 * Reports to the screen tracker that the API-failure view was shown.
 */
package my.com.dorrevia.near_me.ui.screen_explore

/** 接口失败页曝光 */
internal suspend fun reportApiFailExposure() {
    ExploreScreenTracker.onViewExpose("homepageAPIfail", "TNGAPP.MERCHANTNEARME.VIEW.NEARME--APIFAIL")
}
