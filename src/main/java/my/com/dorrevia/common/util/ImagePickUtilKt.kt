/*
 * Error codes placed in ImageResult.errorCode. ImagePickUtil sets ERROR_INVALID,
 * ERROR_OVER_PIXEL_LIMIT and ERROR_EXCEED_MAX_SIZE.
 */
@file:JvmName("ImagePickUtilKt")

package my.com.dorrevia.common.util

const val ERROR_INVALID = "A00"
const val ERROR_PARAM_MISSING = "C01"
const val ERROR_SOURCE_TYPE = "C02"
const val ERROR_NO_PERMISSION = "A03"
const val ERROR_FORMAT = "B02"
const val ERROR_OVER_PIXEL_LIMIT = "B01"
const val ERROR_EXCEED_MAX_SIZE = "B03"
const val ERROR_OSS_FAILED = "U01"
const val ERROR_OSS_EXPIRED = "U02"
