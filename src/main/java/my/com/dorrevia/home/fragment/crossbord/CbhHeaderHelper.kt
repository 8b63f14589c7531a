/*
 * Builds the balance header of a cross-border home screen. It turns cached balance strings from
 * StorageHelper into total-balance text, opens and refreshes a detail-balance popup and a
 * select-balance drawer, and routes taps to profile, history, reload and GoPlus pages. The open
 * popup and drawer are held in mDetailBalanceFragment and mSelectBalanceFragment. Each new show
 * dismisses the previous one, updateBalanceFragment refreshes whichever is open, and the listeners
 * clear the fields on dismiss. Visibility toggles made inside the popup leave through
 * refreshBalanceCallback, which the host sets with onRefreshBalanceCallback. regionBean is set
 * through updateRegionBean and feeds the region passed to the popup, the drawer and the
 * cross-border total.
 */
package my.com.dorrevia.home.fragment.crossbord

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.GoCreditUpsellingAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.constants.MMFConfigUtils
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.storage.DefaultLastUpsellingDate
import my.com.dorrevia.funding.tntDetailsUrl
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.ReloadBalanceDrawerEntryPoint
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean
import my.com.dorrevia.funding.reload.SelectBalanceListener
import my.com.dorrevia.home.R
import my.com.dorrevia.home.control.HomeGoPlusNavigator
import my.com.dorrevia.home.dialogs.assets.BaseDetailBalancePopupFragment
import my.com.dorrevia.home.dialogs.assets.DetailBalanceListener
import my.com.dorrevia.home.dialogs.assets.DetailBalancePopupFragment
import my.com.dorrevia.home.dialogs.assets.XbDetailBalancePopupFragment
import my.com.dorrevia.home.dialogs.assets.bean.DetailBalanceAccountBeanOld
import my.com.dorrevia.home.dialogs.credits.GoCreditUpsellingPopupFragment
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.services.HistoryNavigator
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.WalletSafeShieldBean
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.user.IProfileNavigator
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * activity hosts every popup, drawer and navigation started here. mFragment supplies toasts and is
 * handed to HomeGoPlusNavigator. cbhTracker is nullable, so every tracking call is skipped when it
 * is absent.
 */
class CbhHeaderHelper(
    val activity: FragmentActivity,
    val mFragment: BaseHomeFragment,
    val cbhTracker: CbhTracker?,
    val profileNavigator: IProfileNavigator,
    val userInfoStorage: IPersonalInfoStorage,
) {

    /**
     * Receives the three visibility flags the detail popup reports through
     * onBalanceVisibilityChanged. As a fun interface it can be passed to onRefreshBalanceCallback
     * as a lambda.
     */
    fun interface RefreshBalanceCallback {
        fun refreshBalanceStates(
            showWalletBalance: Boolean,
            showGoPlusBalance: Boolean,
            showGoCreditBalance: Boolean
        )
    }

    /**
     * Null until the host registers one; popup visibility changes are then dropped by the safe
     * call at the call site.
     */
    var refreshBalanceCallback: RefreshBalanceCallback? = null

    /**
     * The drawer currently shown, or null. It is cleared by dismissSelectBalanceFragment, by the
     * drawer's close click and by its onDismiss callback.
     */
    private var mSelectBalanceFragment: IReloadBalanceDrawer? = null
    /**
     * The popup currently shown, or null. While null, updateDetailBalanceView does nothing and
     * isDetailBalanceDialogVisible returns false.
     */
    private var mDetailBalanceFragment: BaseDetailBalancePopupFragment? = null

    /**
     * Null until updateRegionBean runs, so until then the region handed to the popup and the
     * drawer is null.
     */
    private var regionBean: GnRegionResult.GnRegionListBean? = null

    /**
     * Chooses toast text in a fixed priority. No network wins over any message, then a non-empty
     * msg, then the generic failure text. For example, offline with msg "X" still shows the
     * weak-connection text.
     */
    private fun goPlusError(msg: String?) {
        when {
            !activity.isNetConnected() -> {
                mFragment.showToast(CommonMultiLangProvider().connectionWeakMsg)
            }
            !TextUtils.isEmpty(msg) -> mFragment.showToast(msg)
            else -> mFragment.showToast(CommonMultiLangProvider().requestNotSuccess)
        }
    }

    /**
     * The cached eKYC status decides the result. An empty status gives false, and a status that is
     * not completed gives true. A completed status with both dob and nationality set gives true
     * only for an adult whose nationality is exactly "MYS". A missing dob or nationality, or a
     * parse failure, falls through to true.
     */
    private fun isGoPlusEligible(): Boolean {
        val isKycCheckAble =
            Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache()
        if (TextUtils.isEmpty(isKycCheckAble.getEkycStatus())) {
            return false
        }
        if (!isKycCheckAble.isEkycCompleted()) return true

        val dob = userInfoStorage.getDateOfBirth()
        val nationality = userInfoStorage.getNationality()
        try {
            if (!TextUtils.isEmpty(dob) && !TextUtils.isEmpty(nationality)) {
                // ISO_LOCAL_DATE accepts only the yyyy-MM-dd form; any other stored format throws
                // and is caught below, which ends in true.
                val birthDate = LocalDate.parse(dob, DateTimeFormatter.ISO_LOCAL_DATE)
                val today = LocalDate.now()
                val years = if (birthDate != null && today != null) {
                    Period.between(birthDate, today).years
                } else {
                    0
                }
                // Period.years counts whole years only. Someone 17 years and 11 months old gives
                // 17 and so false, even with nationality "MYS".
                return years >= 18 && TextUtils.equals(nationality, "MYS")
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
        // Reached when dob or nationality is empty, or when parsing threw.
        return true
    }

    /**
     * Every MMF page chosen from goPlusActivated opens through here, with the fixed titleBarColor
     * header added to the request.
     */
    private fun navigateToMMFWebPage(url: String) {
        val headers = HashMap<String, String>()
        headers["titleBarColor"] = "00000000"
        WebViewMicroApp.start(activity, url, headers)
    }

    /**
     * Opens the quick-reload FAQ from the build config in the web container.
     */
    private fun navigateToQuickReloadFaq() {
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            ClientHelper.getTngBuildConfig().quickReloadFaqUrl
        )
    }

    /**
     * Opens the page at tntDetailsUrl in the web container.
     */
    private fun navigateToTransferableBalancePage() {
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            tntDetailsUrl
        )
    }

    /**
     * The steps run in a fixed order. Any open popup is dismissed so only one exists. The Xb
     * variant is picked when HideBalanceAmcsCenter is enabled for CBH, and the listener is wired.
     * The field is stored before updateDetailBalanceView pushes data, and only then is the popup
     * shown.
     */
    private fun showDetailBalanceView(
        goCreditStatus: String,
        goPlusActivated: Int,
        goPlusActivatedMessage: String?,
        isLimitGoPlus: Boolean,
        walletSafeShield: WalletSafeShieldBean?,
    ) {
        mDetailBalanceFragment?.dismiss()
        val fragment: BaseDetailBalancePopupFragment =
            if (HideBalanceAmcsCenter.isEnable(Source.CBH)) XbDetailBalancePopupFragment() else DetailBalancePopupFragment()
        // The listener captures this call's parameters. Taps inside the popup use the status,
        // message and limit flag from when it opened, not those from later updateBalanceFragment
        // calls.
        fragment.listener = object : DetailBalanceListener {

            override fun onBalanceVisibilityChanged(
                showWalletBalance: Boolean,
                showGoPlusBalance: Boolean,
                showGoCreditBalance: Boolean
            ) {
                // Forwards the popup's toggles unchanged. The host is expected to recompute the
                // header text from them, for example with updateTotalBalanceMys.
                refreshBalanceCallback?.refreshBalanceStates(
                    showWalletBalance,
                    showGoPlusBalance,
                    showGoCreditBalance
                )
            }

            // When goPlusRedirectContingency is off, HomeGoPlusNavigator decides, and the popup
            // closes only on success. Otherwise, with the time switch off, status 6 opens the
            // dashboard, status 7 opens onboarding and any other value toasts. With the time
            // switch on, the contingency dialog shows and the popup stays open.
            override fun onDetailBalanceGoplusBalanceClick() {
                EventTrack.spmClick(this, "TNGAPP.HOME.TOTAL_BALANCE.GoPlusBalanceDetail", "clicked")
                if (!goPlusRedirectContingency) {
                    HomeGoPlusNavigator.navigate(
                        context = activity,
                        fragment = mFragment,
                        onSuccess = { fragment.dismissAllowingStateLoss() },
                        onError = { goPlusError(goPlusActivatedMessage) },
                    )
                    return
                }
                // The popup is dismissed only after a successful MMF navigation; the error and
                // contingency paths leave it open.
                if (!mmfContingencyTimeSwitch) {
                    when (goPlusActivated) {
                        6 -> {
                            navigateToMMFWebPage(MMFConfigUtils.getMMFDashboardUrl())
                            fragment.dismissAllowingStateLoss()
                        }
                        7 -> {
                            navigateToMMFWebPage(MMFConfigUtils.getMMFOnBoardingUrl())
                            fragment.dismissAllowingStateLoss()
                        }
                        else -> goPlusError(goPlusActivatedMessage)
                    }
                } else {
                    GoplusContingencyDialog.show(activity)
                }
            }

            // Clearing the field stops later updateBalanceFragment calls from pushing data into a
            // popup that is gone.
            override fun onDismiss() {
                mDetailBalanceFragment = null
            }

            // Opens the FAQ before dismissing, so navigation starts while the popup still exists.
            override fun onGoPlusLearnMoreClick() {
                navigateToQuickReloadFaq()
                fragment.dismissAllowingStateLoss()
            }

            // Routes like the balance click, except that in the contingency path isLimitGoPlus is
            // checked first. It opens LimitActivity and leaves the popup open, whatever the
            // status.
            override fun onGoPlusUpgrade() {
                if (!goPlusRedirectContingency) {
                    HomeGoPlusNavigator.navigate(
                        context = activity,
                        fragment = mFragment,
                        onSuccess = { fragment.dismissAllowingStateLoss() },
                        onError = { goPlusError(goPlusActivatedMessage) }
                    )
                    return
                }
                if (!mmfContingencyTimeSwitch) {
                    when {
                        isLimitGoPlus -> {
                            LimitActivity.openLimitActivity(activity,
                                activity.getString(R.string.limit_titlte_go_plus))
                        }
                        goPlusActivated == 6 -> {
                            navigateToMMFWebPage(MMFConfigUtils.getMMFDashboardUrl())
                            fragment.dismissAllowingStateLoss()
                        }
                        goPlusActivated == 7 -> {
                            navigateToMMFWebPage(MMFConfigUtils.getMMFOnBoardingUrl())
                            fragment.dismissAllowingStateLoss()
                        }
                        else -> goPlusError(goPlusActivatedMessage)
                    }
                } else {
                    GoplusContingencyDialog.show(activity)
                }
            }

            // Opens the transferable-balance page and closes the popup.
            override fun onTransferableBalanceClick() {
                navigateToTransferableBalancePage()
                fragment.dismissAllowingStateLoss()
            }
        }
        // Must come before updateDetailBalanceView, which only writes into mDetailBalanceFragment
        // and would otherwise do nothing.
        mDetailBalanceFragment = fragment
        updateDetailBalanceView(
            goCreditStatus = goCreditStatus,
            mGoPlusActivated = goPlusActivated,
            walletSafeShield = walletSafeShield
        )
        // The fragment is shown only after its data is set.
        fragment.show(activity.supportFragmentManager, "DetailBalancePopupFragment", true)
    }

    private fun updateDetailBalanceView(
        goCreditStatus: String,
        mGoPlusActivated: Int,
        walletSafeShield: WalletSafeShieldBean?,
    ) {
        // Does nothing when no detail popup is open. Every balance is re-read from StorageHelper
        // on each call.
        mDetailBalanceFragment?.let {
            // isGoPlusEligible is evaluated here for the log and again for the bean field; both
            // read the same cached member and personal info.
            LogUtils.i("updateDetailBalanceView isGoPlusEligible = ${isGoPlusEligible()}")
            // goCreditStatus and goPlusActivated pass through unchanged, while eligibility is
            // recomputed on each call. An eKYC change since the popup opened is therefore
            // reflected on the next update.
            it.setData(
                DetailBalanceAccountBeanOld(
                    goCreditStatus = goCreditStatus,
                    goplusActivated = mGoPlusActivated,
                    totalBalance = StorageHelper.getString("total_balance"),
                    walletBalance = StorageHelper.getString("balance"),
                    goplusBalance = StorageHelper.getString("goplus_balance"),
                    dailyReturn = StorageHelper.getString("goplus_daily_return"),
                    goplusBonusReturn = StorageHelper.getString("goplus_daily_bonus_return"),
                    goplusYield = StorageHelper.getString("goplus_yield"),
                    transferableBalance = StorageHelper.getString("transferable_balance"),
                    currentCampaignInterestRate = StorageHelper.getString("currentCampaignInterestRate"),
                    goplusEligible = isGoPlusEligible(),
                    walletSafeShield = walletSafeShield,
                    goCreditBalance = StorageHelper.getString("go_kredit_balance"),
                    source = Source.CBH,
                    regionBean = regionBean,
                    partnerCreditFp = null
                )
            )
        }
    }

    /**
     * Rebuilds the same bean showBalanceAccountView builds, so an open drawer shows freshly cached
     * balances. With a null fragment the safe call makes this a no-op.
     */
    private fun updateSelectBalanceAccountView(
        fragment: IReloadBalanceDrawer?,
        mGoPlusActivated: Int,
        isLimitGoPlus: Boolean,
        goCreditStatus: String?
    ) {
        fragment?.update(
            SelectBalanceAccountBean(
                walletBalance = StorageHelper.getString("balance"),
                goplusActivated = mGoPlusActivated,
                goplusBalance = StorageHelper.getString("goplus_balance"),
                goplusYield = StorageHelper.getString("goplus_yield"),
                isLimitGoplus = isLimitGoPlus,
                currentCampaignInterestRate = StorageHelper.getString("currentCampaignInterestRate"),
                goCreditBalance = StorageHelper.getString("go_kredit_balance"),
                goCreditStatus = goCreditStatus,
                showGoCredit = true,
                source = Source.CBH,
                region = regionBean?.region,
            )
        )
    }

    /**
     * Update total balance text for MYS, including GoCredit when it is enabled
     */
    fun updateTotalBalanceMys(
        mGoPlusActivated: Int,
        goCreditStatus: String,
        mShowWalletBalance: Boolean = true,
        mShowGoPlusBalance: Boolean = true,
        mShowGoCreditBalance: Boolean = true,
    ): String {
        // GoPlus counts only when goPlusActivated is 6 and the caller wants it shown. For example,
        // status 7 with mShowGoPlusBalance true still gives false.
        val showGoPlusBalance = mGoPlusActivated == 6 && mShowGoPlusBalance
        // With GoCredit disabled, the old path ignores the GoCredit flag entirely. Otherwise
        // GoCredit counts only when the status is exactly "ACTIVE", a case-sensitive match.
        return if (!isGoCreditEnable) {
            updateTotalBalanceValueOld(
                showWalletBalance = mShowWalletBalance,
                showGoPlusBalance = showGoPlusBalance
            )
        } else {
            val showGoCreditBalance =
                TextUtils.equals(goCreditStatus, "ACTIVE") && mShowGoCreditBalance
            LogUtils.i(
                "refreshBalanceStates 2 mGoPlusActivated = $mGoPlusActivated, " +
                        "goCreditStatus = $goCreditStatus, mShowWalletBalance = $mShowWalletBalance, " +
                        "showGoPlusBalance = $showGoPlusBalance, showGoCreditBalance = $showGoCreditBalance"
            )
            updateTotalBalanceValue(
                showWalletBalance = mShowWalletBalance,
                showGoPlusBalance = showGoPlusBalance,
                showGoCreditBalance = showGoCreditBalance
            )
        }
    }

    /**
     * Adds each selected account as a Long of cents and converts back to dollars once at the end.
     * Each selected account overwrites isShow3Dash in turn, so the last selected account decides
     * it. Wallet "10.00" with an empty GoPlus gives "----". A hidden wallet with GoPlus "5.00"
     * sets the flag true, then false, and yields 5.00.
     */
    private fun updateTotalBalanceValue(
        showWalletBalance: Boolean,
        showGoPlusBalance: Boolean,
        showGoCreditBalance: Boolean,
    ): String {
        var isShow3Dash = false
        var tempBalance: Long = 0
        if (showWalletBalance) {
            val balance = StorageHelper.getString("balance")
            if (!TextUtils.isEmpty(balance)) {
                // The cached dollar string is turned into a cent string and parsed to Long, so the
                // three amounts add as whole numbers.
                val value = TngMoneyUtils.convertDollarToCent(balance)
                tempBalance += TypeConversionUtils.stringToLong(value)
                isShow3Dash = false
            } else {
                isShow3Dash = true
            }
            LogUtils.i("refreshBalanceStates tempBalance = $tempBalance")
        } else {
            // A hidden wallet starts the flag as true; a later selected account with a cached
            // value turns it back to false.
            isShow3Dash = true
        }

        if (showGoPlusBalance) {
            val balance = StorageHelper.getString("goplus_balance")
            if (!TextUtils.isEmpty(balance)) {
                val value = TngMoneyUtils.convertDollarToCent(balance)
                tempBalance += TypeConversionUtils.stringToLong(value)
                LogUtils.i("refreshBalanceStates tempBalance2 = $tempBalance")
                isShow3Dash = false
            } else {
                isShow3Dash = true
            }
        }

        if (showGoCreditBalance) {
            val balance = StorageHelper.getString("go_kredit_balance")
            if (!TextUtils.isEmpty(balance)) {
                val value = TngMoneyUtils.convertDollarToCent(balance)
                tempBalance += TypeConversionUtils.stringToLong(value)
                isShow3Dash = false
            } else {
                isShow3Dash = true
            }
            LogUtils.i("refreshBalanceStates tempBalance3 = $tempBalance")
        }

        // The "****" case is tested before "----", so hiding every account masks the text even if
        // some cache is empty.
        val totalBalance = when {
            !showWalletBalance && !showGoPlusBalance && !showGoCreditBalance -> {
                "****"
            }
            isShow3Dash -> {
                "----"
            }
            else -> {
                TngMoneyUtils.convertCentToDollar(tempBalance.toString())
            }
        }

        LogUtils.i("refreshBalanceStates  当前账户金额=====$totalBalance")
        // All three outcomes, including the placeholder strings, go through the same currency
        // formatting.
        return TngMoneyUtils.getFormattedCurrencyText(totalBalance)
    }

    /**
     * Update total balance text (old logic, without GoCredit)
     */
    private fun updateTotalBalanceValueOld(
        showWalletBalance: Boolean,
        showGoPlusBalance: Boolean,
    ): String {
        // When the fix switch is on, getMysTotalBalance's result is returned as is. Both flags are
        // ignored and no currency formatting is applied here.
        if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
            return getMysTotalBalance()
        }
        // With both shown, an empty GoPlus cache gives "----"; otherwise
        // getTotalWalletAndGoPlusBalance supplies the sum. Wallet only gives the raw cached
        // string, GoPlus only gives its cached string or "----", and neither gives "****". The
        // trailing let swaps any null or empty pick for the wallet balance.
        val totalBalance = if (showWalletBalance && showGoPlusBalance) {
            val goPlusBalanceLocal =
                StorageHelper.getString("goplus_balance")
            if (TextUtils.isEmpty(goPlusBalanceLocal)) {
                "----"
            } else {
                getTotalWalletAndGoPlusBalance()
            }
        } else if (showWalletBalance) {
            StorageHelper.getString("balance")
        } else if (showGoPlusBalance) {
            StorageHelper.getString("goplus_balance")
                .takeIf { !TextUtils.isEmpty(it) } ?: "----"
        } else {
            "****"
        }.let { if (it.isNullOrEmpty()) StorageHelper.getString("balance") else it }
        // Because of that fallback, totalBalance is empty here only when the wallet cache itself
        // is empty.
        LogUtils.i("refreshBalanceStates  当前账户金额=====$totalBalance")
        return TngMoneyUtils.getFormattedCurrencyText(totalBalance)
    }

    /**
     * Safe to call with no drawer open; the field is cleared whether or not dismissDrawer triggers
     * the drawer's onDismiss.
     */
    fun dismissSelectBalanceFragment() {
        mSelectBalanceFragment?.dismissDrawer()
        mSelectBalanceFragment = null
    }

    /**
     * When the RELOAD module is in emergency mode, the error screen opens instead of reload. This
     * is the only route to reload home, used by goToReload and by the drawer's wallet option.
     */
    fun executeReloadBalance() {
        TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            "RELOAD",
            "Reload"
        ).let { bean ->
            if (bean.isDisable()) {
                HomeModuleDisabledActivity.openErrorActivity(activity, bean.text, bean.moduleName)
                // The labelled return leaves executeReloadBalance from inside the let lambda, so
                // the navigation below is skipped.
                return@executeReloadBalance
            }
        }
        Hummingbird.provide(IReloadNavigator::class.java).navigateToReloadHome(activity, 0, null)
    }

    /**
     * Total balance in the currency of the selected cross-border region
     */
    fun getTotalCbBalance(mGoPlusActivated: Int, goCreditStatus: String): String {
        // An empty currency returns "----" before any balance is read. GoPlus and GoCredit are
        // reduced to booleans: status 6 and exactly "ACTIVE". The caller's show/hide choices are
        // not applied on this path.
        val currency = getCbCurrency(regionBean)
        if (currency.isEmpty()) return "----"
        val sRegion = regionBean?.region
        // Each account is read for the current region, which is null while updateRegionBean has
        // not run.
        val bean = getCbBalance("balance", sRegion)
        val goPlusBalanceBean = getCbBalance("goplus_balance", sRegion)
        val goCreditBalanceBean = getCbGoCreditBalanceWithStatus(
            "go_kredit_balance",
            sRegion,
            Source.CBH
        )
        return getCbTotalBalance(
            mGoPlusActivated == 6,
            goCreditStatus == "ACTIVE",
            bean,
            goPlusBalanceBean,
            goCreditBalanceBean,
            currency
        )
    }

    /**
     * Tracking fires only after the PROFILE emergency check passes, so blocked taps are not
     * counted.
     */
    fun goToProfile() {
        TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            "PROFILE",
            "Profile"
        ).let { bean ->
            if (bean.isDisable()) {
                HomeModuleDisabledActivity.openErrorActivity(activity, bean.text, bean.moduleName)
                return@goToProfile
            }
        }

        cbhTracker?.clickCbhProfile()
        profileNavigator.navigateToProfile(activity)
    }

    /**
     * An eligible user gets the balance drawer instead of a direct reload, and clickCbhReload is
     * not tracked on that path. Otherwise the tap is tracked and executeReloadBalance runs its own
     * RELOAD check.
     */
    fun goToReload(
        mGoPlusActivated: Int,
        isLimitGoPlus: Boolean,
        goCreditStatus: String?,
        mGoPlusActivatedMessage: String?,
    ) {
        if (isGoPlusEligible()) {
            showBalanceAccountView(
                goPlusActivated = mGoPlusActivated,
                isLimitGoPlus = isLimitGoPlus,
                goCreditStatus = goCreditStatus,
                goPlusActivatedMessage = mGoPlusActivatedMessage
            )
            return
        }
        cbhTracker?.clickCbhReload()
        executeReloadBalance()
    }

    /**
     * Fragment.isVisible needs the view attached and not hidden, so this can be false right after
     * show, before the transaction commits.
     */
    fun isDetailBalanceDialogVisible(): Boolean = mDetailBalanceFragment?.isVisible == true

    /**
     * Same emergency gate as profile, keyed on HISTORY; the tracking event fires only when
     * navigation proceeds.
     */
    fun jumpToHistory() {
        TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            "HISTORY",
            "Transaction History"
        ).let { bean ->
            if (bean.isDisable()) {
                HomeModuleDisabledActivity.openErrorActivity(activity, bean.text, bean.moduleName)
                return@jumpToHistory
            }
        }

        cbhTracker?.clickCbhTransaction()
        HistoryNavigator.openHomeHistory(activity, null)
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    fun onRefreshBalanceCallback(refreshBalance: RefreshBalanceCallback) {
        refreshBalanceCallback = refreshBalance
    }

    /**
     * Gated on the BALANCE module. It then tracks the tap and opens the detail popup with the
     * caller's current states.
     */
    fun onTotalBalanceClick(
        goCreditStatus: String,
        mGoPlusActivated: Int,
        mGoPlusActivatedMessage: String?,
        isLimitGoPlus: Boolean,
        walletSafeShield: WalletSafeShieldBean?
    ) {
        TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            "BALANCE",
            "Balance"
        ).let { bean ->
            if (bean.isDisable()) {
                HomeModuleDisabledActivity.openErrorActivity(activity, bean.text, bean.moduleName)
                return@onTotalBalanceClick
            }
        }

        cbhTracker?.clickCbhBalance()
        showDetailBalanceView(
            goCreditStatus = goCreditStatus,
            goPlusActivated = mGoPlusActivated,
            goPlusActivatedMessage = mGoPlusActivatedMessage,
            isLimitGoPlus = isLimitGoPlus,
            walletSafeShield = walletSafeShield
        )
    }

    /**
     * Dismisses any open drawer, snapshots cached balances into the bean and gets the drawer from
     * the activity's Hilt entry point. The listener is wired before the drawer is shown and
     * stored. showGoCredit is always true here, and the drawer decides the display from
     * goCreditStatus.
     */
    fun showBalanceAccountView(
        goPlusActivated: Int,
        isLimitGoPlus: Boolean,
        goCreditStatus: String?,
        goPlusActivatedMessage: String?,
    ) {
        // dismissDrawer alone does not clear the field; the assignment after show below replaces
        // it.
        mSelectBalanceFragment?.dismissDrawer()

        val selectBalanceAccountBean = SelectBalanceAccountBean(
            walletBalance = StorageHelper.getString("balance"),
            goplusActivated = goPlusActivated,
            goplusBalance = StorageHelper.getString("goplus_balance"),
            goplusYield = StorageHelper.getString("goplus_yield"),
            isLimitGoplus = isLimitGoPlus,
            currentCampaignInterestRate = StorageHelper.getString("currentCampaignInterestRate"),
            goCreditBalance = StorageHelper.getString("go_kredit_balance"),
            goCreditStatus = goCreditStatus,
            showGoCredit = true,
            source = Source.CBH,
            region = regionBean?.region,
        )

        // apply wires the listener before also shows the drawer, so no callback can arrive
        // unwired.
        EntryPointAccessors.fromActivity(activity, ReloadBalanceDrawerEntryPoint::class.java)
            .balanceDrawer()
            .apply {
                setListener(object : SelectBalanceListener {
                    override fun onDismiss() {
                        mSelectBalanceFragment = null
                    }

                    override fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer) {
                        drawer.dismissDrawer()
                        mSelectBalanceFragment = null
                    }

                    // Does nothing when GoCredit is disabled, and the drawer stays open either
                    // way.
                    override fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer) {
                        if (isGoCreditEnable) {
                            Hummingbird.provide(IGoCreditNavigator::class.java)
                                .navigateToGoCreditFromHome(activity)
                        }
                    }

                    // Differs from the popup routing. useDashboard is false and there is no
                    // success callback. The limit flag is checked before the status. The time
                    // switch is consulted only for status 6, and status 7 always opens onboarding.
                    // No branch dismisses the drawer.
                    override fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer) {
                        if (!goPlusRedirectContingency) {
                            HomeGoPlusNavigator.navigate(
                                context = activity,
                                fragment = mFragment,
                                useDashboard = false,
                                onError = { goPlusError(goPlusActivatedMessage) }
                            )
                            return
                        }
                        if (isLimitGoPlus) {
                            LimitActivity.openLimitActivity(activity, activity.getString(R.string.limit_titlte_go_plus))
                        } else {
                            when {
                                goPlusActivated == 6 -> {
                                    if (!mmfContingencyTimeSwitch) {
                                        navigateToMMFWebPage(MMFConfigUtils.getMMFCashInUrl())
                                    } else {
                                        GoplusContingencyDialog.show(activity)
                                    }
                                }
                                goPlusActivated == 7 -> navigateToMMFWebPage(MMFConfigUtils.getMMFOnBoardingUrl())
                                else -> goPlusError(goPlusActivatedMessage)
                            }
                        }
                    }

                    // The wallet option reuses executeReloadBalance, including its RELOAD
                    // emergency check.
                    override fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer) {
                        executeReloadBalance()
                    }
                })
            }
            .also {
                it.show(selectBalanceAccountBean, activity.supportFragmentManager)
                mSelectBalanceFragment = it
            }
    }

    fun showGoCreditUpsellingDialog(goCreditStatus: String) {
        // Check if we should show the dialog
        if (GoCreditUpsellingAmcsCenter.isEnable() &&
            isGoCreditEnable &&
            TextUtils.equals(userInfoStorage.getNationality(), "MYS") &&
            (
                    TextUtils.isEmpty(goCreditStatus) ||
                            TextUtils.equals(goCreditStatus, "UNKNOWN") ||
                            TextUtils.equals(goCreditStatus, "CLOSED")
                    )
        ) {
            // Check if we should show based on last shown date
            val lastUpsellingDate = StorageHelper.getString(
                "lastUpsellingDrawerShownDate",
                DefaultLastUpsellingDate.toString()
            )

            // The total number of days between the two dates is used.
            val days: Long = try {
                // A stored value outside the ISO form throws, which gives 0 days. The dialog then
                // shows only if the configured duration is 0 or less.
                val startDate = LocalDate.parse(lastUpsellingDate, DateTimeFormatter.ISO_LOCAL_DATE)
                val endDate = LocalDate.now()

                if (startDate != null && endDate != null) {
                    // The count is negative when the stored date lies in the future, which fails
                    // the threshold check.
                    ChronoUnit.DAYS.between(startDate, endDate)
                } else {
                    0L
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
                0L
            }

            // For example, a last date 10 days back with a duration of 7 gives 10 >= 7, so the
            // dialog shows. Nothing in this class writes lastUpsellingDrawerShownDate, so repeated
            // calls keep showing it while that key is unchanged.
            if (days >= GoCreditUpsellingAmcsCenter.durationInDays()) {
                val dialog = GoCreditUpsellingPopupFragment()
                dialog.show(
                    activity.supportFragmentManager,
                    "GoCreditUpsellingPopupFragment",
                    true
                )
            }
        }
    }

    /**
     * Refreshes both views from the current cache. Each step is a no-op when its view is not open,
     * so calling with neither open is harmless.
     */
    fun updateBalanceFragment(
        goCreditStatus: String,
        mGoPlusActivated: Int,
        walletSafeShield: WalletSafeShieldBean?,
        isLimitGoPlus: Boolean
    ) {
        updateDetailBalanceView(
            goCreditStatus = goCreditStatus,
            mGoPlusActivated = mGoPlusActivated,
            walletSafeShield = walletSafeShield
        )
        // walletSafeShield is not passed on, because SelectBalanceAccountBean as built here has no
        // such field.
        updateSelectBalanceAccountView(
            fragment = mSelectBalanceFragment,
            mGoPlusActivated = mGoPlusActivated,
            isLimitGoPlus = isLimitGoPlus,
            goCreditStatus = goCreditStatus
        )
    }

    /**
     * Affects only beans built afterwards; an open popup or drawer keeps its old region until the
     * next updateBalanceFragment.
     */
    fun updateRegionBean(regionBean: GnRegionResult.GnRegionListBean) {
        this.regionBean = regionBean
    }
}
