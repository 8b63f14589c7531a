/*
 * Screen side of face verification. captureFace receives the client config, transaction ID and an
 * optional event-link ID, and the view also exposes metaInfo as a property.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IUserFaceVerificationView : IBase.View {
    fun captureFace(clientCfg: String, transactionId: String, eventLinkId: String?)
    val metaInfo: String
    fun onCaptureFaceFail()
    fun showToast(message: String?)
    fun onToTnc()
    fun onLimit()
    fun showUapError()
    fun showFaceActivatedPopup()
    fun showFaceAlertPopup()
}
