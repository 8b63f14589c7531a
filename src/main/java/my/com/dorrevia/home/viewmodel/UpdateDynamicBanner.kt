/*
 * Pushes the current homePageDynamic value to dynamicBannerData for observers.
 */
package my.com.dorrevia.home.viewmodel

internal fun HomeListActivityViewModel.updateDynamicBanner() {
    // 通知UI
    dynamicBannerData.value = homePageDynamic
}
