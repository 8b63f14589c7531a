/*
 * Declares the tracking callbacks for the RFID screens, each taking the page as Any: exposures and
 * button clicks on the error popup, camera scan and OTP page.
 */
package my.com.dorrevia.transportation.rfid.tracker

import my.com.dorrevia.common.component.ISingleton

/**
 * RFID module tracker
 */
interface IRfidEventTrack : ISingleton {

    fun onErrorPopExpose(page: Any)

    fun onErrorPopErrorOkClick(page: Any)

    fun onCameraScanExpose(page: Any)

    fun onCameraScanCloseCameraClick(page: Any)

    fun onOtpPageExpose(page: Any)

    fun onOtpPageBackBtnClick(page: Any)

    fun onOtpPageSubmitOtpBtnClick(page: Any)

    fun onOtpPageResendOtpBtnClick(page: Any)
}
