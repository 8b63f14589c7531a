package my.com.dorrevia.funding

import my.com.dorrevia.common.ClientHelper

/**
 * The T&T (transfer and transact) details page the transfer, profile and home screens open: the
 * T&T page of the web FAQ the build's settings name.
 */
val tntDetailsUrl: String
    get() = ClientHelper.tngBuildConfig.tntFaqUrl
