/*
 * Item-type keys for LocationListAdapter rows, plus a tag taken from its class name.
 */
package my.com.dorrevia.promotion.goyang.ui

const val TYPE_NORMAL = 1

const val TYPE_BTN = 2

val TAG: String? = LocationListAdapter::class.simpleName
