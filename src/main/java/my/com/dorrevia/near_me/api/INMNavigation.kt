/*
 * Declares two navigation calls that take an Android Context, plus string keys callers can use for
 * extras; both calls carry CheckNearMeEnabled, and their optional arguments default to null.
 */
package my.com.dorrevia.near_me.api

import android.content.Context
import android.os.Bundle
import my.com.dorrevia.apt.annotations.CheckNearMeEnabled

interface INMNavigation {

	companion object {
		const val EXTRA_BUNDLE = "bundle"
		const val EXTRA_BUNDLE_PARAM_ORDER_ID = "voucherOrderId"
		const val PAGE_PARAM = "page"
		const val PAGE_EXTRA_BUNDLE_CLEAR_STACK = "page_extra_bundle_clear_stack"
	}

	@CheckNearMeEnabled
	fun navigateToNearMe(context: Context, bundle: Bundle? = null)

	@CheckNearMeEnabled
	fun navigateToVoucherDetails(context: Context, voucherId: String, merchantId: String? = null)
}
