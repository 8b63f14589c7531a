/*
 * Bundle key and request key for the dialog's map result.
 */
@file:JvmName("MapDirectionDialogKt")

package my.com.dorrevia.common.h5.bridge.utils

const val ITEM_MAP_SELECT = "ITEM_MAP_SELECT"

const val MAP_RESULT_REQUEST_KEY = "MAP_RESULT_REQUEST_KEY"
