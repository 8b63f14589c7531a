package my.com.dorrevia.transportation.rfid.tracker

import my.com.dorrevia.common.component.IPrototype

/**
 * Tracking of the camera scan that reads an RFID tag's QR code; the scan screens report through
 * it with their own page.
 */
interface RfidCameraScanTracker : IPrototype {

    fun invalidQrExpose(page: Any)

    fun onCameraScanExpose(page: Any)

    fun onCameraScanCloseCameraClick(page: Any)

    fun onErrorPopExpose(page: Any)

    fun onErrorPopErrorOkClick(page: Any)
}
