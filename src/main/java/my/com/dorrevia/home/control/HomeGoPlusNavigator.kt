/*
 * Routes home-screen taps into GoPlus screens after a shared gate check. Both public methods first
 * call validateGoPlusNavigation, which opens an error or limit screen and returns false when the
 * module is disabled or isLimitMMF is set. navigate then reads a status integer, from the fragment
 * when one of the two known types is passed and from MysHomeUtils otherwise, and branches on it.
 * navigateToCashOut sends two click events before it routes.
 */
package my.com.dorrevia.home.control

import android.app.Activity
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.funding.balance.isLimitMMF
import my.com.dorrevia.home.R
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.home.fragment.CbHomeFragment
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.GOBean
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.CashOutBean

import my.com.dorrevia.home.bean.ServiceBean

object HomeGoPlusNavigator {

    @JvmOverloads
    fun navigate(
            context: Activity,
            fragment: BaseHomeFragment? = null,
            useDashboard: Boolean = true,
            onSuccess: (() -> Unit)? = null,
            onError: ((String) -> Unit)? = null,
            type: String = "",
            cashInFrom: String = "",
            serviceBean: ServiceBean = GOBean
    ) {
        // A false result means validation has already opened its own screen, so neither onSuccess
        // nor onError runs.
        if (!validateGoPlusNavigation(context, serviceBean)) return

        when (getActivationStatus(fragment)) {
            6 -> {
                // type and cashInFrom are used only on the cash-in path; the dashboard path
                // ignores them.
                if (useDashboard) {
                    GoPlusNavigator.navigateToDashboard(context)
                } else {
                    GoPlusNavigator.navigateToCashIn(context, type, cashInFrom)
                }
                // onSuccess runs right after the navigator call returns, on both routed branches.
                onSuccess?.invoke()
            }
            7 -> {
                GoPlusNavigator.navigateToOnboarding(context)
                onSuccess?.invoke()
            }
            else -> {
                // Without onError the message goes to the fragment's toast; if fragment is also
                // null, nothing is shown.
                val errorHandler = onError ?: { message -> fragment?.showToast(message) }
                // A null message becomes an empty string, so the handler always receives a
                // non-null value.
                errorHandler(MysHomeUtils.goPlusActivatedMessage.orEmpty())
            }
        }
    }

    @JvmOverloads
    fun navigateToCashOut(
            context: Activity,
            serviceBean: ServiceBean = CashOutBean
    ) {
        if (!validateGoPlusNavigation(context, serviceBean)) return

        // Both tracking calls run only after validation passes, so blocked taps are not recorded.
        EventTrack.spmClick(EventReportItem(context, "TNGAPP_HomeScreen_Cashout_Click"))
        HomePageCTTracker.clickCashOutView()
        GoPlusNavigator.navigateToCashOut(context)
    }

    private fun validateGoPlusNavigation(
            context: Activity,
            emergencyBean: ServiceBean
    ): Boolean {
        // The disabled check runs first, so a disabled module shows its error screen even when the
        // limit flag is also set.
        val emergencyMode = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(emergencyBean)
        if (emergencyMode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(context, emergencyMode.text, emergencyMode.moduleName)
            return false
        }

        if (isLimitMMF) {
            LimitActivity.openLimitActivity(context, context.getString(R.string.limit_titlte_go_plus))
            return false
        }

        return true
    }

    /**
     * MysHomeFragment and CbHomeFragment supply their own value; null or any other fragment type
     * falls back to MysHomeUtils.goPlusActivated.
     */
    private fun getActivationStatus(fragment: BaseHomeFragment?): Int {
        return when (fragment) {
            is MysHomeFragment -> fragment.getGoPlusActivatedValue()
            is CbHomeFragment -> fragment.mGoPlusActivated
            else -> MysHomeUtils.goPlusActivated
        }
    }
}
