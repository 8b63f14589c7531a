/*
 * Sets the widget state synchronously, so it must be called on the main thread.
 */
package my.com.dorrevia.home.viewmodel

suspend fun HomeListActivityViewModel.setHomepageWidgetState(widgetState: HomepageWidgetState) {
    _homepageWidgetState.value = widgetState
}
