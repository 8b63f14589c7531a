package my.com.dorrevia.transportation.rfid.tracker

/**
 * Tracking of the camera scan that reads an RFID tag's QR code; the scan screens report through
 * it with their own page.
 */
interface RfidCameraScanTracker {

    fun invalidQrExpose(page: Any)

    fun onCameraScanExpose(page: Any)

    fun onCameraScanCloseCameraClick(page: Any)

    fun onErrorPopExpose(page: Any)

    fun onErrorPopErrorOkClick(page: Any)
}
