/*
 * Compile-time string keys for the loading, pull-down, refreshing, release, load-again and
 * reached-end texts; const values are inlined at each use.
 */
package my.com.dorrevia.uikit_v2.loading.indicator.i18n

const val I18N_LOADING_DEFAULT_TEXT = "loading.default.text"

const val I18N_PULL_DOWN_REFRESH_DEFAULT_TEXT = "loading.pull_down_refresh.text"

const val I18N_PULL_DOWN_REFRESHING_DEFAULT_TEXT = "loading.refreshing.text"

const val I18N_PULL_DOWN_RELEASE_TO_REFRESH_DEFAULT_TEXT = "loading.release_refresh.text"

const val I18N_PULL_UP_LOAD_AGAIN_DEFAULT_TEXT = "loading.load_again.text"

const val I18N_REACHED_END_DEFAULT_TEXT = "loading.reached_end.text"
