/*
 * Routes a tap on a home-page service entry to the screen, deep link or mini program that serves
 * it, keyed first by the entry's CDP link and otherwise by its module id. navigateService is the
 * single entry point: it records the click, then either dispatches a URI, opens a mini program
 * through openPelnevanById, or hands off to a feature navigator obtained from Hummingbird or from
 * Hilt entry points. Some branches add a step first: a location permission and GPS flow for
 * parking, an eKYC and CDD check for GoInvest, a session query for the merchant flow, and an
 * emergency-mode check for the card entries. The host activity passed in is used by every branch.
 */
package my.com.dorrevia.home.fragment

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper
import com.alipay.plus.android.cdp.CdpDataManager
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.locationprompt.LocationDialogPromptUtils
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.navigateToVisaCardDashboard
import my.com.dorrevia.home.control.HomeCommonManagement
import my.com.dorrevia.home.control.HomeGoPlusNavigator
import my.com.dorrevia.home.control.tracker.ChecklistTracker
import my.com.dorrevia.home.help.HomeEkycDialogHelper
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.ConsolidatedServiceHelper
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.TNG_CardBean
import my.com.dorrevia.home.utils.showGoProtectDrawer
import my.com.dorrevia.home.utils.VisaCardBean
import my.com.dorrevia.home.view.IConsolidatedDialog
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfo
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint
import my.com.dorrevia.transportation.carinsure.CarInsureNavigatorEntryPoint
import my.com.dorrevia.transportation.parking.di.ParkingI18nEntryPoint
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorEntryPoint
import my.com.dorrevia.transportation.paydirect.PayDirectNavigatorEntryPoint
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.IMerchantApi
import my.com.dorrevia.home.bean.ServiceBean

/**
 * navigation
 */
class ServiceNavigation(val activity: FragmentActivity,
                        val fragment: BaseHomeFragment?=null,
                        val homeTracker: HomeTracker?,
                        val cbhTracker: CbhTracker?
) {

    /**
     * navigate to service
     */
    fun navigateService(serviceBean: ServiceBean) {
        // The click is recorded before any branch runs, so it is logged even when the chosen
        // branch later shows an error, a dialog or nothing at all.
        recordCdpClick(serviceBean)
        // Clears the corner badge flag on the bean itself; only the in-memory bean is changed
        // here, so any redraw of the badge depends on whoever holds this bean.
        serviceBean.isShowCornerMark = false

        // A non-empty CDP link takes priority over the module id: when present, the link is
        // dispatched and the module switch is skipped. TextUtils.isEmpty treats both null and an
        // empty string as empty, so either falls through to the switch.
        if (!TextUtils.isEmpty(serviceBean.cdpLink)) {
            URIDispatcherImp.dispatchURI(activity, serviceBean.cdpLink)
            return
        }

        // Module ids are matched as exact, case-sensitive strings. An id with no matching branch
        // reaches the else branch, which does nothing unless homepage segmentation is switched on.
        when (serviceBean.moduleId) {
            "SENHENG" -> openPelnevanById(activity, MINI_PROGRAM_SENHENG)
            "SAFEHOME" -> openPelnevanById(activity, MINI_PROGRAM_SAFEHOME)
            "HELLOGOLD" -> openPelnevanById(activity, MINI_PROGRAM_HELLO_GOLD)
            "MARRYBROWN" -> openPelnevanById(activity, MINI_PROGRAM_MARRYBROWN)
            "FIREFLY" -> openPelnevanById(activity, MINI_PROGRAM_FIREFLY)
            "BURGERKING" -> openPelnevanById(activity, MINI_PROGRAM_BURGERKING)
            "TREVO" -> openPelnevanById(activity, MINI_PROGRAM_TREVO)
            "TEALIVE" -> openPelnevanById(activity, MINI_PROGRAM_TEALIVE)
            "GOINVEST" -> acquireEKYC()
            "BONUSLINK" -> openPelnevanById(activity, MINI_PROGRAM_BONUSLINK)
            "MMF" -> {
                // The goPlusRedirectContingency config flag picks between two routes for the same
                // entry: the HomeCommonManagement path when the flag is on, the
                // HomeGoPlusNavigator path when it is off.
                if (goPlusRedirectContingency) {
                    HomeCommonManagement.clickGoPlus(activity, fragment)
                } else {
                    HomeGoPlusNavigator.navigate(activity, fragment)
                }
            }
            "CASHOUT" -> {
                // Same flag-based switch as the MMF entry, applied to the cash-out destination.
                if (goPlusRedirectContingency) {
                    HomeCommonManagement.clickCashOut(activity, fragment)
                } else {
                    HomeGoPlusNavigator.navigateToCashOut(activity)
                }
            }
            "ESTORE" -> HomeCommonManagement.openEshop(activity)
            "CYBERSHIELD" -> openPelnevanById(activity, MINI_PROGRAM_CYBERSHIELD)
            "APPSTORE_HUAWEI", "APPSTORE", "APPSTORE_ANDROID" -> LinkAppStoreHelper.onClick(activity)
            "FUNNOW" -> openPelnevanById(activity, MINI_PROGRAM_FUNNOW)
            "ESUBSIDY" -> URIDispatcherImp.dispatchURI("tngdwallet://client/dl/services?target=ESUBSIDY")
            "GAMECREDIT" -> ServiceEnterUtils.enterGameCredit(activity)
            "TENANG" -> URIDispatcherImp.dispatchURI("tngdwallet://client/dl/services?target=TENANG")
            "MY_POLICIES" -> URIDispatcherImp.dispatchURI("tngdwallet://client/dl/services?target=MY_POLICIES")
            "SAFE_TRIP" -> URIDispatcherImp.dispatchURI("tngdwallet://client/dl/services?target=SAFE_TRIP")
            "EMADANI" -> WebViewMicroApp.splicingContainerTitleColorParameters(activity, ClientHelper.tngBuildConfig.emadaniUrl)
            "DONATION" -> ServiceEnterUtils.enterDonation(activity)
            "MICROLENDING" -> ServiceEnterUtils.enterMicroLending(activity)
            "FLIGHT" -> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/flight")
            "ROADTAX" -> {
                // Road tax needs the user's name and ID details from local personal-info storage;
                // the ID type is stored as a numeric string and is mapped to the label the
                // road-tax entry expects.
                val userInfo: IPersonalInfo = Hummingbird.provide(IPersonalInfoStorage::class.java)
                val fullName = userInfo.getName()
                // Index into this array is the numeric ID type, so position 0 maps to an empty
                // label and position 1 to NEW_NRIC.
                val typeList = arrayOf("", "NEW_NRIC", "PASSPORT", "POLICE", "POLICE", "COMPANY")
                // For example, a stored ID type of "2" becomes 2 and selects PASSPORT.
                var type: Int = TypeConversionUtils.stringToInt(userInfo.getIdType())
                // Any value past the last index is clamped to it, so a stored type of 9 is treated
                // as 5 and maps to COMPANY instead of overflowing the array.
                if (type > typeList.size - 1) {
                    type = typeList.size - 1
                }
                val idType = typeList[type]

                // The ID number is passed through unchanged from storage; only the type is
                // translated.
                ServiceEnterUtils.enterRoadTax(activity, fullName, idType, userInfo.getIdNumber())
            }
            "MYTUKAR" -> ServiceEnterUtils.enterMyTukar(activity)
            "LAZADA" -> ServiceEnterUtils.enterLazada(activity)
            "GOEMAS" -> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/goemas")
            "GOLOAN" -> ServiceEnterUtils.enterGoLoan(activity)
            "REDBUS" -> openPelnevanById(activity, MINI_PROGRAM_REDBUS)
            "VISACARD" -> navigateToVisaCard()

            "AIA_INSURANCE" -> {
                // The insurance navigator is resolved at tap time, so each tap obtains it from
                // Hummingbird afresh.
                Hummingbird.provide(IAIAInsuranceNavigator::class.java).navigateToHome(activity)
            }
            "APLUSREWARDS" -> {
                // The target URL comes from remote string config so it can be changed without a
                // release; when the config is empty or missing, the built-in deep link constant is
                // used.
                var aplusRewardUrl = getStringConfig("aplus_deeplink_url")
                if (TextUtils.isEmpty(aplusRewardUrl)) {
                    aplusRewardUrl = MINI_PROGRAM_APLUS_REWARD
                }
                val uri = Uri.parse(aplusRewardUrl)
                if (TextUtils.isEmpty(uri.getQueryParameter("chInfo"))) {
                    aplusRewardUrl = uri.buildUpon().build().toString()
                }
                // Whatever URL results is handed to the URI dispatcher, which decides where it
                // leads.
                URIDispatcherImp.dispatchURI(activity, aplusRewardUrl)
            }

            "TNGCARD" ->navigateToTngCard()

            "GOREMIT" -> openPelnevanById(activity, "2171020134320097")
            "EASI" -> openPelnevanById(activity, MINI_PROGRAM_EASI)

            "GOKREDIT" -> {
                // When the GoKredit feature flag is off, the tap does nothing: no navigation and
                // no message.
                if(isGoCreditEnable) Hummingbird.provide(IGoCreditNavigator::class.java).navigateToGoCreditFromHome(activity)
            }
            "BUSINESSWALLET" ->URIDispatcherImp.dispatchURI(activity, DEEPLINK_BUSINESSWALLET)
            "SOHOJ" ->openPelnevanById(activity, MINI_PROGRAM_SOHOJ)
            "IBOOK" ->openPelnevanById(activity, MINI_PROGRAM_IBOOK)
            "THELORRY" -> openPelnevanById(activity, MINI_PROGRAM_THELORRY)
            "PAYHUB" -> openPelnevanById(activity, MINI_PROGRAM_PAYHUB)
            "PAYDIRECT" ->EntryPointAccessors.fromApplication(activity, PayDirectNavigatorEntryPoint::class.java).payDirectNavigator().navigateToHome(activity)
            "JUSTPAY" -> {
                // Opens the mini program without the eKYC check; only entries that pass true as
                // the third argument go through the checked path.
                openPelnevanById(activity, MINI_PROGRAM_JUSTPAY)
            }


            "KLOOK" 	->openPelnevanById(activity, MINI_PROGRAM_KLOOK)
            "MERCHANT" 	-> {
                (activity as? BaseActivity)?.showLoading()
                // The merchant session is queried for the logged-in account id; the loading
                // indicator shown just above is hidden in both the success and failure callbacks.
                val accountId: String = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                // The same API instance is used for the query and for the follow-up navigation, so
                // the session response returned by the query is passed straight to gotoMerchant.
                val userApi: IMerchantApi = Hummingbird.provide(IMerchantApi::class.java)
                userApi.sessionQuery(accountId,
                        { userSessionResponse ->
                            (activity as? BaseActivity)?.run { hideLoading() }
                            // Navigation happens only after the session query succeeds; the
                            // response object is what gotoMerchant consumes.
                            userApi.gotoMerchant(activity, userSessionResponse)
                        },
                        { exception ->
                            (activity as? BaseActivity)?.run {
                                // On failure, the cases are checked in this order: offline shows a
                                // weak-connection toast; online with error code "1002" shows the
                                // limit dialog; any other online error shows a generic
                                // not-successful toast. None of this runs if the activity is not a
                                // BaseActivity.
                                hideLoading()
                                // Connectivity is checked at failure time, so a failure caused by
                                // losing the network is reported as a connection problem and not
                                // as a request error.
                                if (isNetConnected(ClientHelper.client.context)) {
                                    // The error code is compared exactly and with case sensitivity
                                    // here, whereas the eKYC path compares "1002" ignoring case.
                                    if (exception.errorCode == "1002") {
                                        (activity as BaseActivity).showLimitDialog()
                                    } else {
                                        (activity as BaseActivity).showToast(CommonMultiLangProvider().requestNotSuccess)
                                    }
                                } else {
                                    (activity as BaseActivity).showToast(CommonMultiLangProvider().connectionWeakMsg)
                                }
                            }

                        }
                )
            }
            "PRESTOMALL" 	->openPelnevanById(activity, MINI_PROGRAM_PRESTOMALL)
            "MAXIS" 	->openPelnevanById(activity, MINI_PROGRAM_MAXIS)
            "SOSTOPUP" 	->openPelnevanById(activity, MINI_PROGRAM_SOSTOPUP)
            "PARKLINDUNG" 	->openPelnevanById(activity, MINI_PROGRAM_PARKLINDUNG, true)
            "ASNB" 	-> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/asnb")
            "MOVIES" 	-> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/movie")
            "BEEP" 	->openPelnevanById(activity, MINI_PROGRAM_BEEP)
            "MYCASHBACK" 	->openPelnevanById(activity, MINI_PROGRAM_MYCASHBACK)
            "KKMART" 	->openPelnevanById(activity, MINI_PROGRAM_KKMART)
            "BPHEALTHCARE" 	->openPelnevanById(activity, MINI_PROGRAM_BPHEALTHCARE)
            "JOMBELI" 	->openPelnevanById(activity, MINI_PROGRAM_JOMBELI)
            "ZUSCOFFEE" 	->openPelnevanById(activity, MINI_PROGRAM_ZUSCOFFEE)
            "CTOS" 	->openPelnevanById(activity, MINI_PROGRAM_CTOS)
            "BATERIKU" 	->openPelnevanById(activity, MINI_PROGRAM_BATERIKU)
            "MATCHROOM" 	->openPelnevanById(activity, MINI_PROGRAM_MATCHROOM)
            "SOSBALANCE" 	-> {
                // The checklist tracker event fires before the deep link is dispatched, so it is
                // recorded even if the dispatch fails.
                ChecklistTracker.onSosBalanceIconClick()
                URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/sosbalance")
            }
            "KFC" 	->openPelnevanById(activity, MINI_PROGRAM_KFC)
            "SHELL" 	-> EntryPointAccessors.fromApplication(activity, RfidNavigatorEntryPoint::class.java).rfidNavigator().navigateToFuel(activity,null)
            "KYOCHON" 	->openPelnevanById(activity, MINI_PROGRAM_KYOCHON)
            "MRDIY" 	-> openPelnevanById(activity, MINI_PROGRAM_MRDIY)
            "GOAMA" 	->openPelnevanById(activity, MINI_PROGRAM_GOAMA)
            "TRAPO" 	->openPelnevanById(activity, MINI_PROGRAM_TRAPO)
            "GOCAR" 	-> openPelnevanById(activity, MINI_PROGRAM_GOCAR)
            "CARSOME" 	->openPelnevanById(activity, MINI_PROGRAM_CARSOME)
            "EASYBOOK" 	->openPelnevanById(activity, MINI_PROGRAM_EASYBOOK)
            "COOLBLOG" 	->openPelnevanById(activity, MINI_PROGRAM_COOLBLOG)
            "DEVICECARE" 	->openPelnevanById(activity, MINI_PROGRAM_DEVICECARE, true)
            "BUBBLEBUDDY" 	-> URIDispatcherImp.dispatchURI(activity, DEEPLINK_BUBBLEBUDDY)
            "PREPAID" 	-> ServiceEnterUtils.enterPrepaidPage(activity)
            "POSTPAID" 	-> ServiceEnterUtils.enterPostPaidPage(activity)
            "MPMOCK" 	->openPelnevanById(activity, MINI_PROGRAM_DEMO)
            "SETEL" 	->openPelnevanById(activity, MINI_PROGRAM_SETEL)
            "FAVE" 	->openPelnevanById(activity, MINI_PROGRAM_FAVE)
            "DELIVEREAT" 	->openPelnevanById(activity, MINI_PROGRAM_DELIVER_EAT)
            "WATSONS" 	->openPelnevanById(activity, MINI_PROGRAM_WATSONS)
            "CIINSURE" 	-> openPelnevanById(activity, MINI_PROGRAM_CIINSURE)
            "AUTO_INSURANCE" 	-> EntryPointAccessors.fromApplication(activity, CarInsureNavigatorEntryPoint::class.java).carInsureNavigator().navigateToHome(activity)
            "MOTOINSURE" 	-> openPelnevanById(activity, MINI_PROGRAM_MOTOINSURE)
            "MEDINSURE" 	-> openPelnevanById(activity, MINI_PROGRAM_MEDINSURE)
            "FAMILYMART" 	->openPelnevanById(activity, MINI_PROGRAM_FAMILYMART)
            "KLIAEKSPRES" 	->openPelnevanById(activity, MINI_PROGRAM_KLIAEKSPRES)
            "PARKINGQR" 	-> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/localqrpay")
            "PARKINGLPR" 	-> URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/lpr")
            "TNB" 	-> ServiceEnterUtils.enterTNBPage(activity)
            "RFID" 	-> EntryPointAccessors.fromApplication(activity, RfidNavigatorEntryPoint::class.java).rfidNavigator().navigateToHome(activity, true)
            "MORE" 	->openPelnevanById(activity, MINI_PROGRAM_CENTER)

            "CONSOLIDATED_BILLS", "PAYBILLS" 	-> ServiceEnterUtils.enterBillsPage(activity)
            "CONSOLIDATED_PREPAID" 	-> ConsolidatedServiceHelper.showPrepaidMenu(activity)
            "CONSOLIDATED_PARKING" 	-> ConsolidatedServiceHelper.showCBHConsolidatedParking(activity)
            "PARKING" 	->{
                // Both parking entries first go through the location prompt; each passes its own
                // key string, and the callback continues into openParking with the flag that tells
                // the two entries apart (false here).
                LocationDialogPromptUtils.showLocationDialogPrompt("parking_location_prompt_is_show", activity.supportFragmentManager, {
                    openParking(false)
                })
            }

            "PARKINGM" 	->{
                // Same prompt flow as the PARKING entry, under a separate key, continuing with the
                // parkingM flag set to true.
                LocationDialogPromptUtils.showLocationDialogPrompt("parkingm_location_prompt_is_show", activity.supportFragmentManager, {
                    openParking(true)
                })
            }
            "CONSOLIDATED_MERCHANT" 	->{
                // Builds a Search item from the bean's name, module id and multilingual id with
                // the "cbhomepage" source and shows the consolidated menu for it; the toll entry
                // below does the same with its own bean.
                ConsolidatedServiceHelper.showMenu(Search(serviceBean.name, serviceBean.moduleId, serviceBean.multilingualismId, "cbhomepage", "", true), activity)
            }
            "CONSOLIDATED_TOLL" 	->{
                // Identical to the merchant case; the menu content differs only through the module
                // id carried in the Search item.
                ConsolidatedServiceHelper.showMenu(Search(serviceBean.name, serviceBean.moduleId, serviceBean.multilingualismId, "cbhomepage", "", true), activity)
            }
            "CONSOLIDATED_INSURANCES" 	->{
                // Unlike the other consolidated entries, this one passes its own module id as the
                // fifth Search argument and gets back the drawer's dialog handle, which may be
                // null.
                val vm: IConsolidatedDialog? = showGoProtectDrawer(Search(serviceBean.name, serviceBean.moduleId, serviceBean.multilingualismId, "cbhomepage", "CONSOLIDATED_INSURANCES", true), activity)
                // The reminder view is only considered when a dialog handle was returned; with
                // null, the drawer opens without it.
                vm?.run {
                    // The car insurance reminder is included only when its config switch is on.
                    if (InsuranceAmcsCenter.isDisplayCarInsuranceReminder()) {
                        // One reminder view is created per tap and handed to the dialog through a
                        // container callback.
                        val reminderView = CarInsuranceReminderView(activity)
                        // The dialog calls this lambda with the container group; the reminder
                        // attaches itself to that group.
                        addCustomizedViewInContainer({ group ->
                            if (reminderView.parent == null) {
                                // The parent check keeps the one view from being attached a second
                                // time if the dialog invokes the callback again. The group is
                                // asserted non-null, so a null container would throw here.
                                reminderView.addSelfToContainer(group!!)
                            }
                        }, true)
                    }
                }
            }

            else -> if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()) {
                // 如果没有onclick事件，判断是否有跳转小程序参数，有的话跳转小程序
                HomeServicesHelper.allHomeServicesByModuleIdMap[serviceBean.moduleId]?.run {
                    // Looks up the tapped module id in the map of all home services; a missing
                    // entry or an empty mpId leaves the tap with no effect.
                    if (!TextUtils.isEmpty(mpId)) {
                        // Opens the mini program without the eKYC check.
                        openPelnevanById(activity, this.mpId!!)
                    }
                }
            }
        }
    }

    /**
     * Opens the card list unless the card module is in emergency mode, in which case the
     * disabled-module screen is shown with the emergency text and module name, and the card list
     * is not opened.
     */
    fun navigateToTngCard(){
        val moduledisabled= TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            TNG_CardBean)
        if(moduledisabled.isDisable()){
            HomeModuleDisabledActivity.openErrorActivity(activity, moduledisabled.text,moduledisabled.moduleName)
            return
        }
        // The card navigator is fetched from the application's Hilt entry point each time, using
        // the activity as the context.
        EntryPointAccessors.fromApplication(activity, CardNavigatorEntryPoint::class.java).cardNavigator().navigateToCardList(activity,1)
    }

    /**
     * Opens the Visa card dashboard only when the module is not in emergency mode and the Visa
     * card config switch is on; either condition alone routes to the disabled-module screen.
     */
    fun navigateToVisaCard(){
        val moduledisabled= TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            VisaCardBean)
         val disable=moduledisabled.isDisable() || !visaCardEnable()
        if(disable){
            // Emergency text is shown only when the emergency mode caused the block; when only the
            // config switch is off, no emergency text is passed.
            val errorMsg=if(moduledisabled.isDisable()) moduledisabled.text else ""
            HomeModuleDisabledActivity.openErrorActivity(activity,errorMsg, moduledisabled.moduleName)
            return

        }
        // Reached only when neither block applies; the dashboard call receives the Visa navigator
        // from the component provider together with the activity.
        navigateToVisaCardDashboard(provider(IVisaCardNavigator::class.java), activity)
     }

    /**
     * Open parking
     *
     * @param parkingM Whether parking M
     */
    private fun openParking(parkingM: Boolean) {
        // With GPS on, location permissions are requested next; with GPS off, the GPS dialog is
        // shown first and the permission request is not reached on this tap.
        if (LocationHelper.gpsEnabled(activity)) {
            // Fine and coarse location are requested together, so onAllGranted fires only when
            // both are granted.
            queryLocationPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), parkingM)
        } else {
            // Whichever button the user picks in this dialog, the flow does not return to the
            // permission request.
            showParkingLocationServiceRequestDialog(parkingM)
        }
    }

    /**
     * Query location permission
     *
     * @param permissions  Location permission
     * @param parkingM Whether parking M
     */
    private fun queryLocationPermission(permissions: Array<String>, parkingM: Boolean) {
        // Requests the location permissions at runtime; the listener decides whether parking opens
        // directly or after a settings prompt.
        RuntimePermissions.compatRequestPermissions(activity, permissions
                , object : PermissionListener {
            // Both permissions granted: parking opens immediately.
            override fun onAllGranted() {
                navigateToParking(parkingM)
            }

            // Called when at least one permission was denied; the granted, denied and permanently
            // denied arrays are not inspected, and the decision relies on the rationale checks.
            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                LogUtils.d("onDeniedOccur")
                // After a denial, shouldShowRequestPermissionRationale returns false for a
                // permission the system will no longer prompt for. When that holds for both
                // permissions, the user is offered the app settings page; otherwise parking opens
                // without location.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showParkingLocationPermissionRequestDialog(parkingM)
                }else {
                    // Parking still opens after a denial that the system can ask about again, so
                    // the feature stays usable without location.
                    navigateToParking(parkingM)
                }
            }
        }
        )
    }

    /**
     * Navigate to parking
     *
     * @param parkingM Whether open parkingM
     */
    private fun navigateToParking(parkingM: Boolean) {
        // Parking M and regular parking are separate screens on the same navigator, chosen by the
        // flag carried through the whole location flow.
        val iParkingNavigator = EntryPointAccessors.fromApplication(activity, ParkingNavigatorEntryPoint::class.java).parkingNavigator()
        // Regular parking is opened with a null second argument; parking M takes only the
        // activity.
        if (parkingM) iParkingNavigator.navigateToHomeM(activity) else iParkingNavigator.navigateToHome(activity,null)
    }

    /**
     * Show parking location permission request dialog
     *
     */
    private fun showParkingLocationPermissionRequestDialog(parkingM: Boolean) {
        // Dialog strings come from the parking module's localisation provider.
        val parkingI18n = EntryPointAccessors.fromApplication(activity, ParkingI18nEntryPoint::class.java).parkingI18n()
        // Positive button opens this app's detail page in system settings so permissions can be
        // changed; negative button opens parking anyway, so neither choice blocks the feature.
        DialogHelper.show(activity,
                parkingI18n.permissionTitle,
                parkingI18n.permissionContent,
                parkingI18n.permissionSettings,
                parkingI18n.permissionNotNow,
                { _, _ -> activity.navigateTngAppDetailPage() },
                { _, _ -> navigateToParking(parkingM) },
                false
        )
    }

    /**
     * Show parking location gps request dialog
     *
     */
    private fun showParkingLocationServiceRequestDialog(parkingM: Boolean) {
        // Same structure as the permission dialog, but with the GPS strings.
        val parkingI18n = EntryPointAccessors.fromApplication(activity, ParkingI18nEntryPoint::class.java).parkingI18n()
        // Positive button opens the system location settings; negative button still opens parking
        // without GPS.
        DialogHelper.show(activity,
                parkingI18n.gpsTitle,
                parkingI18n.gpsContent,
                parkingI18n.gpsSettings,
                parkingI18n.gpsNotNow,
                { _, _ -> activity.navigateLocationSettingPage() },
                { _, _ -> navigateToParking(parkingM) },
                false
        )
    }

    /**
     * Shows loading, fetches the member's eKYC state through a cache-aware call, then routes
     * through checkEkycStatus. Loading is hidden on both success and failure before any dialog
     * appears.
     */
    @VisibleForTesting
    fun acquireEKYC() {
        (activity as? BaseActivity)?.run { showLoading() }
        // The trailing lambda receives a cached check-able and returns whether its CDD is
        // complete; how fetchEkycCallbackWithCache uses that result is decided inside that API.
        Hummingbird.provide(IMemberInfoApi::class.java).fetchEkycCallbackWithCache(
                { checkAble ->
                    (activity as? BaseActivity)?.run { hideLoading() }
                    // A successful fetch feeds the fresh status straight into the eKYC and CDD
                    // routing.
                    checkEkycStatus(checkAble)
                }, { code, _ ->
            (activity as? BaseActivity)?.run { hideLoading() }
            // Error code "1002", compared ignoring case, shows the limit dialog and stops, so
            // neither the cached status nor GoInvest is used in that case.
            if ("1002".equals(code, true)) {
                LimitDialogProvider.showLimit(activity)
                return@fetchEkycCallbackWithCache
            }
            // Any other error falls back to the status cached in member-info storage, so a user
            // with a completed cached status can still open GoInvest when the fetch fails.
            checkEkycStatus(Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache())
        }) { checkAbleCache -> checkAbleCache.isCddCompleted() }
    }

    /**
     * Opens GoInvest once eKYC and CDD are complete, otherwise prompts for the missing step.
     */
    private fun checkEkycStatus(checkAbleCache: CddCheckAble) {
        // Checks run in order: eKYC first, then CDD. For example, eKYC done but CDD pending shows
        // the CDD dialog, and only when both are done does the mini program open.
        when {
            !checkAbleCache.isEkycCompleted() -> HomeEkycDialogHelper.showEKYCDialog(activity, checkAbleCache)
            !checkAbleCache.isCddCompleted() -> HomeEkycDialogHelper.showEKYCCDDDialog(activity)
            else -> openPelnevanById(activity, MINI_PROGRAM_GOINVEST)
        }
    }

    /**
     * The activity parameter shadows the class property, so a caller can open a mini program on a
     * different activity.
     */
    @VisibleForTesting
    fun openPelnevanById(activity: Activity, id: String, checkEkyc: Boolean = false) {
        // With checkEkyc true, the open goes through the mini-program utility's eKYC-checked
        // entry; in navigateService this is used only by PARKLINDUNG and DEVICECARE.
        if (checkEkyc) {
            PelnevanUtils.openMiniAppWithEkycCheck(activity, id)
        } else {
            PelnevanUtils.openMiniApp(activity, id)
        }
    }

    /**
     * Records a CLICK fatigue action against the home-page corner-mark scene, keyed by the
     * service's content id.
     */
    @VisibleForTesting
    fun recordCdpClick(serviceBean: ServiceBean) {
        CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, serviceBean.contentId, "CLICK")
    }

    /**
     * Constants used as targets by navigateService; most are mini program ids passed to
     * openPelnevanById, while the deep link constants are dispatched as URIs.
     */
    companion object {
        const val MINI_PROGRAM_EASI = "2171020070959443"
        const val MINI_PROGRAM_HELLO_GOLD = "2171020059645592"
        /**
         * A full deep link, not a bare id: it is the fallback URL for the APLUSREWARDS entry when
         * remote config gives no URL.
         */
        const val MINI_PROGRAM_APLUS_REWARD = "tngdwallet://client/dl/mp?mpid=2102000024800001"
        const val MINI_PROGRAM_KLOOK = "2102000044200029"
        const val MINI_PROGRAM_PRESTOMALL = "2171020101473144"
        const val MINI_PROGRAM_MAXIS = "2171020091856171"
        const val MINI_PROGRAM_SOSTOPUP = "2171020158802230"
        const val MINI_PROGRAM_BEEP = "2171020089701729"
        const val MINI_PROGRAM_DEMO = "2171010053193297"
        const val MINI_PROGRAM_MYCASHBACK = "2171020097318365"
        const val MINI_PROGRAM_KKMART = "2171020118267108"
        const val MINI_PROGRAM_BPHEALTHCARE = "2171020101473722"
        const val MINI_PROGRAM_JOMBELI = "2171020138978083"
        const val MINI_PROGRAM_ZUSCOFFEE = "2171020121157281"
        const val MINI_PROGRAM_CTOS = "2171020079863115"
        const val MINI_PROGRAM_BATERIKU = "2171020101467087"
        const val MINI_PROGRAM_MATCHROOM = "2171020086818157"
        const val MINI_PROGRAM_KFC = "2171020106540166"
        const val MINI_PROGRAM_MRDIY = "2171020070650106"
        const val MINI_PROGRAM_TRAPO = "2171020135192129"
        const val MINI_PROGRAM_GOCAR = "2171020068702699"
        const val MINI_PROGRAM_CARSOME = "2171020106642937"
        const val MINI_PROGRAM_EASYBOOK = "2171020061274565"
        const val MINI_PROGRAM_COOLBLOG = "2102020137931759"
        /**
         * No branch in navigateService uses this id directly; the BUBBLEBUDDY entry dispatches
         * DEEPLINK_BUBBLEBUDDY.
         */
        const val MINI_PROGRAM_BUBBLEBUDDY = "2171020164888270"
        /**
         * Opened through the eKYC-checked path.
         */
        const val MINI_PROGRAM_DEVICECARE = "2171020161970185"
        const val MINI_PROGRAM_SETEL = "2171020066555155"
        const val MINI_PROGRAM_FAVE = "2171020133038036"
        const val MINI_PROGRAM_DELIVER_EAT = "2171020060356072"
        const val MINI_PROGRAM_FAMILYMART = "2171020091856170"
        const val MINI_PROGRAM_MOTOINSURE = "2171020123990315"
        const val MINI_PROGRAM_CIINSURE = "2171020140628940"
        const val MINI_PROGRAM_TREVO = "2171020081511378"
        const val MINI_PROGRAM_TEALIVE = "2171020067880260"
        const val MINI_PROGRAM_MEDINSURE = "2171020200994895"
        const val MINI_PROGRAM_MARRYBROWN = "2171020133255637"
        const val MINI_PROGRAM_FIREFLY = "2171020100213668"
        const val MINI_PROGRAM_CENTER = "2171010082627392"
        const val MINI_PROGRAM_KLIAEKSPRES = "2171020102329958"
        const val MINI_PROGRAM_SENHENG = "2171020114065392"
        const val MINI_PROGRAM_BURGERKING = "2102020128119782"
        const val MINI_PROGRAM_KYOCHON = "2102020139643312"
        const val MINI_PROGRAM_GOAMA = "2171020068701157"
        const val MINI_PROGRAM_PAYHUB = "2171020103500773"
        const val MINI_PROGRAM_CYBERSHIELD = "2171020155020700"
        const val MINI_PROGRAM_JUSTPAY = "2171020126275729"
        const val MINI_PROGRAM_REDBUS = "2171020069526171"
        /**
         * Opened through the eKYC-checked path.
         */
        const val MINI_PROGRAM_PARKLINDUNG = "2171020140210123"
        const val MINI_PROGRAM_SAFEHOME = "2171020126379707"
        const val MINI_PROGRAM_FUNNOW = "2171020083441832"
        const val MINI_PROGRAM_BONUSLINK = "2171020128012488"
        /**
         * Opened only after checkEkycStatus finds both eKYC and CDD complete.
         */
        const val MINI_PROGRAM_GOINVEST = "2171020119246776"
        const val MINI_PROGRAM_IBOOK = "2171020153326473"
        const val MINI_PROGRAM_SOHOJ = "2171020110437945"
        const val MINI_PROGRAM_THELORRY = "2171020082220002"
        const val MINI_PROGRAM_WATSONS = "2171020133906904"

        /**
         * Dispatched as a URI for the BUSINESSWALLET entry, not opened as a mini program.
         */
        const val DEEPLINK_BUSINESSWALLET = "tngdwallet://client/dl/businessWallet/login"
        /**
         * This deep link opens the same mini program id as MINI_PROGRAM_BUBBLEBUDDY, but goes
         * through the URI dispatcher instead of openPelnevanById.
         */
        const val DEEPLINK_BUBBLEBUDDY = "tngdwallet://client/dl/mp?mpid=2171020164888270"
    }


}
