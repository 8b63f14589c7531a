/*
 * Records analytics for the RFID fuel how-to page. On page start it pushes a view event and then
 * sends an SPM exposure, and the back button click sends an SPM click. Both SPM calls send the
 * same map, which holds the signed-in account id.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.howto

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.TransportationPageTracker

class RfidFuelHowToTracker(page: Any) : TransportationPageTracker(page) {
    companion object {
        const val CT_SHELL_HOW_TO_USE_VIEW = "shellHowToUseView"
        const val CT_SHELL_HOW_TO = "shellHowTo"
        const val WALLET_ID = "wallet_id"

        const val TNGAPP_RFID_SHELL_LEARN_PUMP = "TNGAPP.RfidShell.Learn.Pump"
        const val TNGAPP_RFID_SHELL_LEARN_BACK_BTN = "TNGAPP.RfidShell.Learn.BackBtn"
    }

    /**
     * 登陆信息
     */
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)

    /**
     * spm参数准备
     */
    private val walletMap: Map<String, String> = mapOf(
        WALLET_ID to loginStorage.getAccountId()
    )

    /**
     * 页面开始显示
     */
    override fun onPageStart() {
        ctPushEvent(CT_SHELL_HOW_TO_USE_VIEW) {
            it.put("pageView", CT_SHELL_HOW_TO)
        }
        // walletMap is built once when the tracker is constructed, so a later change of signed-in
        // account is not reflected in what this tracker sends.
        spmExpose(spmId = TNGAPP_RFID_SHELL_LEARN_PUMP, appData = walletMap)
    }

    /**
     * Learn back btn click
     */
    fun onLearnBackBtnClick() {
        spmClick(spmId = TNGAPP_RFID_SHELL_LEARN_BACK_BTN, appData = walletMap)
    }
}
