/*
 * Shared constants for voucher paging: a biz type, a log tag and an e-shop deeplink.
 */
@file:JvmName("NearMeLandingViewModelKt")

package my.com.dorrevia.merchant.near_me.main.ui

import my.com.dorrevia.common.ClientHelper

const val NEAR_ME_VOUCHER_BIZ_TYPE: String = "NEAR_ME_VOUCHER"

const val TAG: String = "VOUCHER_PAGING"

/**
 * Read once when this file's class loads; the path is appended with no separator.
 */
val ESHOP_BASE_DEEPLINK: String = "${ClientHelper.tngBuildConfig.webBaseUrl}s/e-shop/index.html#/dispatch?from=nearMe"
