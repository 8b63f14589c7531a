/*
 * Turns home-page transportation service events into analytics reports, with one handler per entry
 * of ITransportationHomeTracker. Each handler passes the page object and a fixed id from the
 * companion constants to report helpers inherited from TransportationPageTracker. Some entries
 * report more than once, pairing an EventTrack.behaviour call or a second SPM id with the button
 * click. The account id is read from login storage when the tracker is built and is attached only
 * to the Shell click.
 */
package my.com.dorrevia.transportation.common.ui.home

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker

class TransportationHomeTracker : TransportationPageTracker(), ITransportationHomeTracker {
    companion object {
        //spm 模块id
        private const val HOME_SERVICES_PAYDIRECT_EXPOSURE_BIZCODE = "exposure"//曝光
        private const val HOME_SERVICES_PAYDIRECT_CLICKED_BIZCODE = "clicked"//点击
        private const val HOME_SERVICES_PAYDIRECT_EXPOSURE_SPMID = "a897.b10685.c25607"
        private const val HOME_SERVICES_PAYDIRECT_CLICKED_SPMID = "a897.b10685.c25607.d48087"

        //sa
        private const val IAP_HOME_RFID = "C_HomePage_RFID"
        private const val IAP_HOME_TRANSIT = "C_HomePage_Transit"
        private const val IAP_HOME_TNGCARD = "C_HomePage_TngCard"

        //spm 按钮id
        private const val TNGAPP_HOME_SERVICE_RFID_BTN = "TNGAPP.HOME.SERVICE.RfidBtn"
        private const val TNGAPP_HOME_SERVICE_RFID_SHELL = "TNGAPP.HOME.SERVICE.RfidShell"
        private const val TNGAPP_HOME_SERVICE_TRANSIT_BTN = "TNGAPP.HOME.SERVICE.TransitBtn"
        private const val TNGAPP_HOME_SERVICE_PAYDIRECT_BTN = "TNGAPP.HOME.SERVICE.PayDirectBtn"

        //首页服务入口 卡
        private const val TNGAPP_HOME_SERVICE_TNG_CARD_BTN = "TNGAPP.HOME.SERVICE.TngCardBtn"
        private const val TNGAPP_HOME_SERVICE_TNG_NEW_CARD_BTN = "TNGAPP.HOME.SERVICE.NewTngCardBtn"

        //悬浮入口 卡
        private const val TNGAPP_HOME_FLOAT_TNG_CARD_BTN = "TNGAPP.HOME.FLOAT.NewTngCardBtn"

        //车险
        private const val TNGAPP_HOME_SERVICE_AUTOINSURANCE =
            "TNGAPP.HOME.SERVICE.AutoInsuranceBtn"

        //停车
        private const val TNGAPP_HOME_SERVICE_PARKING_BTN =
            "TNGAPP.HOME.SERVICE.ParkingBtn"

        private const val WALLET_ID = "wallet_id"

        //神策用的
        private const val CT_HOMEPAGE = "homepage"
        private const val CT_BUTTON = "button"
        private const val CT_ICON = "icon"

        //神策用的
        private const val CT_TNG_CARD_MAIN = "tngCardMainClick"
        private const val CT_AUTO_INSURANCE = "autoInsurance"
        private const val CT_PARKING = "parking"
        private const val CT_PAY_DIRECT = "payDirect"
        private const val CT_RFID = "rfid"
        private const val CT_SHELL = "shell"
        private const val CT_TNG_CARD = "tngCard"
        private const val CT_TNG_NEW_CARD = "newTngCard"
    }

    /**
     * Both values are resolved once, when the tracker is constructed. So accountId keeps the value
     * it had at construction even if the login changes later; it feeds only the Shell report
     * below.
     */
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
    private val accountId = loginStorage.getAccountId()

    override fun onCarInsureClick(page: Any?) {
        spmClickOld(page, TNGAPP_HOME_SERVICE_AUTOINSURANCE)
    }

    override fun onParkingClick(page: Any?) {
        spmClickOld(page, TNGAPP_HOME_SERVICE_PARKING_BTN)
    }

    override fun onPayDirectClick(page: Any?) {
        // A Pay Direct click yields two reports: first under the module SPM id with the "clicked"
        // biz code, then under the button id. The click SPM id is the exposure id with one further
        // segment added.
        spmClickOld(page, HOME_SERVICES_PAYDIRECT_CLICKED_SPMID, HOME_SERVICES_PAYDIRECT_CLICKED_BIZCODE)
        spmClickOld(page, TNGAPP_HOME_SERVICE_PAYDIRECT_BTN)
    }

    override fun onPayDirectExpose(page: Any?) {
        spmExposeOld(page, HOME_SERVICES_PAYDIRECT_EXPOSURE_SPMID, HOME_SERVICES_PAYDIRECT_EXPOSURE_BIZCODE)
    }

    override fun onRfidClick(page: Any?) {
        // RFID and transit clicks also log a behaviour event through EventTrack, before the SPM
        // click.
        EventTrack.behaviour(IAP_HOME_RFID)
        spmClickOld(page, TNGAPP_HOME_SERVICE_RFID_BTN)
    }

    override fun onShellClick(page: Any?) {
        // This is the only report sent through spmClick with app data; it carries the account id
        // under the wallet_id key.
        spmClick(page, TNGAPP_HOME_SERVICE_RFID_SHELL, appData = mapOf(WALLET_ID to accountId))
    }

    override fun onTngCardClick(page: Any?, target : String?) {
        // 悬浮入口额外上报神策点击
        if (FROM_FLOAT == target) {
            ctPushEventClick {
                it.put("appModule", CT_HOMEPAGE)
                it.put("clickName", CT_TNG_CARD_MAIN)
            }
            spmClickOld(page, TNGAPP_HOME_FLOAT_TNG_CARD_BTN)
        } else {
            spmClickOld(page, TNGAPP_HOME_SERVICE_TNG_NEW_CARD_BTN)
        }
    }

    override fun onTransitClick(page: Any?) {
        EventTrack.behaviour(IAP_HOME_TRANSIT)
        spmClickOld(page, TNGAPP_HOME_SERVICE_TRANSIT_BTN)
    }

}
