/*
 * Provides two navigation helpers for the payment flow. One finishes any
 * ConsolidatedPaymentActivity and HomeConsolidatedScanActivity through ActivityStackManager, and
 * the other opens the reload home screen through the IReloadNavigator from the component provider.
 */
package my.com.dorrevia.payment.tpa.utils

import android.app.Activity

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity

fun closeConsolidatePay() {
    listOf(
        ConsolidatedPaymentActivity::class.java,
        HomeConsolidatedScanActivity::class.java
    ).forEach {
        ActivityStackManager.getInstance().finishActivity(it)
    }
}

fun navigateToReloadWallet(activity: Activity) {
    provider(IReloadNavigator::class.java).navigateToReloadHome(activity, 0)
}
