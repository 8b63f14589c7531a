/*
 * Event name and request JSON keys used by TilesNavigationBridge.
 */
package my.com.dorrevia.home.h5.bridge

const val EVENT_TILES_NAVIGATION: String = "tngdTilesNavigation"
internal const val MODULE_NAME_JSON_KEY: String = "name"
internal const val MODULE_ID_JSON_KEY: String = "moduleId"
