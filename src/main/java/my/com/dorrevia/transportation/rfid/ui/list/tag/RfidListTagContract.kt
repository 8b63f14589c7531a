/*
 * Declares the view and presenter sides of the tag list screen. The presenter loads tags and
 * updates the TngPlus consent, then reports back through the view callbacks. When a request fails,
 * onRequestFail carries one of the request type constants below.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem

interface RfidListTagContract {
    interface View : IBase.View {
        fun onGetTagListSuccess(rfidTags: List<RfidTagItem.Item>)
        fun onRequestFail(type: Int, exception: OpMpException)
        fun onUpdateTngPlusConsentSuccess(tngPlusConsent: String)
        fun trackActiveTags(active: Boolean)
        fun showConsentPopup()
    }
    interface Presenter : IBase.Presenter<View> {
        fun getTagList(sessionId: String, loginId: String, programCode: String, fetchCarVal: Boolean)
        fun updateTngPlusConsent(sessionId: String, loginId: String, programCode: String, tngPlusConsent: String)
        fun storageGetTngPlusConsent(): String
    }

    /**
     * Passed as the type argument of onRequestFail so the view can tell whether the tag list load
     * or the consent update failed.
     */
    companion object {
        const val TYPE_GET_TAG_LIST_REQUEST = 1
        const val TYPE_UPDATE_TAG_LIST_REQUEST = 2
    }

}
