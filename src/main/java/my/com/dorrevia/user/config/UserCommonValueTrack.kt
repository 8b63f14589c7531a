package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.user.IUserCommonValueTrack

/**
 * Holds two values in one process-wide object: the flow that led to mobile number entry and the
 * PIN action clicked last. It turns them into tracking maps. Setters only overwrite the stored
 * string, so the last call wins. Getters read the current value and build a new map on every call.
 */
object UserCommonValueTrack : IUserCommonValueTrack {
    /**
     * Stays empty until a setNumberEntry call, so until then the map's mobileNumberChannel is
     * empty.
     */
    private var mobileNumberEntryValue: String = ""
    private var lastClickParametricValue: String = ""

    // track mobile number entry
    override fun setNumberEntryChangeMobile() {
        mobileNumberEntryValue = "changeMobile"
    }

    override fun setNumberEntryForgetPin() {
        mobileNumberEntryValue = "forgotPin"
    }

    override fun setNumberEntryRegister() {
        mobileNumberEntryValue = "registration"
    }

    private fun getTrackingSeedIdByEntry(entry: String): Map<String, String> {
        val seedIdByEntryMap = HashMap<String, String>()
        seedIdByEntryMap["mobileNumberChannel"] = entry
        return seedIdByEntryMap
    }

    override fun getTrackingSeedIdByMobileNumber(): Map<String, String> {
        return getTrackingSeedIdByEntry(mobileNumberEntryValue)
    }

    //pin last click
    override fun setLastClickParamForgetPin() {
        lastClickParametricValue= "LOGIN_PAGE_FORGOT_PIN"
    }

    override fun setLastClickParamSubmit() {
        lastClickParametricValue= "PIN_CHECK_PAGE_SUBMIT"

    }

    override fun getLastClickParametric(): Map<String, String> =
        EventTrackHelper.buildEntryParams().toMutableMap().apply {
        // This entry is added after the entry params are copied, so it replaces any key of the
        // same name that they held.
        put("LAST_CLICK_PARAMETRIC_KEY",lastClickParametricValue)
    }

}
