/*
 * Reports analytics events for the RFID camera-scan screen and its error popup. It implements
 * RfidCameraScanTracker by passing the caller's page object and a fixed spm id to the base class's
 * spmExposeOld or spmClickOld.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.camerascan

import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker

class RfidTagCameraScanTracker constructor() :
    TransportationPageTracker(Companion, ""), RfidCameraScanTracker {


    /**
     * These event ids are private, so the interface methods below are the only way for other code
     * to fire these events.
     */
    companion object {

        private const val TNGAPP_RFID_CAMERA_SCAN = "TNGAPP.RFID.CAMERA_SCAN"

        private const val TNGAPP_RFID_CAMERA_SCAN_CLOSE_CAMERA = "TNGAPP.RFID.CAMERA_SCAN.CloseCamera"

        private const val TNGAPP_RFID_ERROR_POP = "TNGAPP.RFID.ERROR_POP"

        private const val TNGAPP_RFID_ERROR_POP_ERROR_OK = "TNGAPP.RFID.ERROR_POP.ErrorOk"

    }

    override fun invalidQrExpose(page: Any) {
        spmClickOld(page, "TNGAPP.SCAN.INVALIDQRCODE.Exposure")
    }

    override fun onCameraScanExpose(page: Any) {
        spmExposeOld(page = page, spmId = TNGAPP_RFID_CAMERA_SCAN)
    }

    override fun onCameraScanCloseCameraClick(page: Any) {
        spmClickOld(page, TNGAPP_RFID_CAMERA_SCAN_CLOSE_CAMERA)
    }

    override fun onErrorPopExpose(page: Any) {
        spmExposeOld(page = page, spmId = TNGAPP_RFID_ERROR_POP)
    }

    override fun onErrorPopErrorOkClick(page: Any) {
        spmClickOld(page, TNGAPP_RFID_ERROR_POP_ERROR_OK)
    }

}
