/*
 * Reports LPR parking screen views and taps to two tracking calls inherited from
 * TransportationPageTracker. Each method first calls ctPushEvent with a fixed event name and fills
 * the map it is given with "appModule" set to LPR and the "pageView" the action happened on. Taps
 * also add a "clickType" and a "clickName". It then calls spmExpose for a view or spmClick for a
 * tap, with a dotted id. The methods share no state, so they can run in any order, and each one
 * makes exactly one ctPushEvent call and one spm call.
 */
package my.com.dorrevia.transportation.parking.lpr.ui

import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * Event name for the three page-view methods; every tap method uses the literal "click" instead.
 */
private const val LPR_PAGE_VIEW = "LPRPageView"
/**
 * PageView for the vehicle list, used by its view event and by every tap except the onboarding and
 * add-vehicle-details taps.
 */
private const val LPR_Landing_Page_View = "LPRLandingPageView"

/**
 * Public, unlike the two names above, and sent as "appModule" in every event here.
 */
const val LPR = "LPR"

/**
 * The page is passed straight to TransportationPageTracker; nothing in this class reads it.
 */
class LprTracker(page: Any) : TransportationPageTracker(page) {
    /**
     * The pageView is a literal here and again in the onboarding start tap, so the two strings
     * must be changed together.
     */
    fun onboardingPageView() {
        ctPushEvent(LPR_PAGE_VIEW) {
            with(it) {
                put("appModule", LPR)
                put("pageView", "LPROnboardingPageView")
            }
        }
        spmExpose(spmId = "TNGAPP.LPRParking.NonLPRUser")
    }

    /**
     * This spm id extends the onboarding view id "TNGAPP.LPRParking.NonLPRUser" with
     * ".AddVehicle", so the view and the tap share a prefix.
     */
    fun onBoardingOpenAddVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", "LPROnboardingPageView")
                put("clickType", "button")
                put("clickName", "start")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.NonLPRUser.AddVehicle")
    }

    fun vehicleListPageView() {
        ctPushEvent(LPR_PAGE_VIEW) {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
            }
        }
        spmExpose(spmId = "TNGAPP.LPRParking.LPRUser")
    }

    /**
     * Recorded against "LPRAddVehicleDetails", the same pageView as addVehiclePageView, and its
     * spm id sits under VehicleDetails rather than LPRUser.
     */
    fun addVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", "LPRAddVehicleDetails")
                put("clickType", "button")
                put("clickName", "addvehicle")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.VehicleDetails.AddVehicle")
    }

    fun addVehiclePageView() {
        ctPushEvent(LPR_PAGE_VIEW) {
            with(it) {
                put("appModule", LPR)
                put("pageView", "LPRAddVehicleDetails")
            }
        }
        spmExpose(spmId = "TNGAPP.LPRParking.VehicleDetails")
    }

    /**
     * The list's add entry point uses clickName "addmorevehicle", so it stays distinct from the
     * onboarding "start" tap in both calls.
     */
    fun vehicleListingOpenAddVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "addmorevehicle")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.AddVehicle")
    }

    fun faqButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "faq")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.FAQ")
    }

    fun infoButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "info")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.Info")
    }

    fun manageButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "manage")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.Manage")
    }

    fun removeVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "removevehicle")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.RemoveVehicle")
    }
    
    fun cancelDisableVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "canceldisable")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.CancelDisableVehicle")
    }

    fun confirmRemoveVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "removevehicleconfirm")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.RemoveVehicleConfirm")
    }

    /**
     * The spm id shortens push notification to "PN", while the clickName spells it out.
     */
    fun cancelNotificationButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "cancelpushnotification")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.CancelPN")
    }

    fun enablePushNotificationButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "enablepushnotification")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.EnablePN")
    }
    
    /**
     * This is the only method that sends clickType "toggle"; every other tap sends "button".
     */
    fun enableVehicleSwitchClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "toggle")
                put("clickName", "enablevehicle")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.EnableVehicle")
    }

    fun confirmDisableVehicleButtonClick() {
        ctPushEvent("click") {
            with(it) {
                put("appModule", LPR)
                put("pageView", LPR_Landing_Page_View)
                put("clickType", "button")
                put("clickName", "disablevehicle")
            }
        }
        spmClick(spmId = "TNGAPP.LPRParking.LPRUser.DisableVehicle")
    }
}
