/*
 * Maps the RFID delivery-form page's lifecycle and button events to fixed analytics identifiers.
 * Each override emits exactly one exposure or click through the base tracker's old-style spm
 * helpers. The Next and Back clicks forward the caller's map, while the abort-option clicks send
 * none. Button identifiers are built by appending a suffix to their page identifier, so changing a
 * page id changes all of its buttons' ids too.
 */
package my.com.dorrevia.transportation.rfid.ui.order.deliveryinformation

import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationTracker

class RfidOrderDeliveryInformationTracker(page: Any) : OrderDeliveryInformationTracker(page) {

    companion object {

        const val SPM_RFID_DELIVERY_FORM = "TNGAPP.RFID.DELIVERY_FORM"
        const val SPM_RFID_DELIVERY_FORM_BACK_BTN = SPM_RFID_DELIVERY_FORM + ".BackBtn"
        const val SPM_RFID_DELIVERY_FORM_NEXT_BTN = SPM_RFID_DELIVERY_FORM + ".NextBtn"

        const val SPM_RFID_ABORT_OPTION = "TNGAPP.RFID.ABORT_OPTION"
        const val SPM_RFID_ABORT_OPTION_NO_BTN = SPM_RFID_ABORT_OPTION + ".NoBtn"
        const val SPM_RFID_ABORT_OPTION_YES_BTN = SPM_RFID_ABORT_OPTION + ".YesBtn"
    }


    override fun onPageStart() {
        spmExposeOld(spmId = SPM_RFID_DELIVERY_FORM)
    }

    override fun onClickNextBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_DELIVERY_FORM_NEXT_BTN, map = map)
    }

    override fun onClickBackBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_DELIVERY_FORM_BACK_BTN, map = map)
    }

    /**
     * The banner's exposure is reported under the abort-option identifier.
     */
    override fun onExposeBannerView() {
        spmExposeOld(spmId = SPM_RFID_ABORT_OPTION)
    }

    override fun onClickBannerViewYesBtn() {
        spmClickOld(spmId = SPM_RFID_ABORT_OPTION_YES_BTN)
    }

    override fun onClickBannerViewNoBtn() {
        spmClickOld(spmId = SPM_RFID_ABORT_OPTION_NO_BTN)
    }

}
