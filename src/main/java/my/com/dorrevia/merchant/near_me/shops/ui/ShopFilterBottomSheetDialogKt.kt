/*
 * Declares the bundle argument key for the shop filter bottom sheet.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

const val SHOPS_FILTER_BOTTOM_SHEET_DIALOG_TYPE_ARGS_KEY = "shopFilterIndexKey"
