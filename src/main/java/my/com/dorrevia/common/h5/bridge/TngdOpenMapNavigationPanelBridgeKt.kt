/*
 * Action names for the navigation-panel filters, the first kept misspelled.
 */
@file:JvmName("TngdOpenMapNavigationPanelBridgeKt")

package my.com.dorrevia.common.h5.bridge

const val EVENT_TNGD_OPEN_MAP_OLD = "tngdOpenMapNatigationPanel"
const val EVENT_TNGD_OPEN_MAP = "tngdOpenMapNavigationPanel"
