/*
 * Builds the spm ids and shared parameters used to track the user registration flow. The
 * companion's PARAMS_TEMPLATE is one process-wide map: onCreateAccount clears it, stores a version
 * marker and a new random registration track id, and reports the create-account click with it.
 * Each tracker built afterwards receives its own copy of that map through getMap() in the
 * constructor call. A page tracker therefore carries the current track id only if it is
 * constructed after onCreateAccount has run; one built earlier keeps whatever the template held at
 * that time, which is empty before the first call.
 */
package my.com.dorrevia.user.config

import java.util.HashMap
import java.util.UUID

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

abstract class AbsRegisterFlowPageTracker(
    page: Any,
    pageViewSpmId: String? = null,
    exposureSpmId: String? = null,
) : AdvPageTracker(page, pageViewSpmId, exposureSpmId, BIZ_TYPE, getMap()) {

    companion object {
        private const val BIZ_TYPE = "user_register"

        private val registTrackIdKey: String = "reg_track_id"
        private var registrationTrackId = ""

        private val PARAMS_TEMPLATE = HashMap<String, String>()

        fun getMap(): HashMap<String, String> {
            // Returning a copy means a later clear() in onCreateAccount cannot change the
            // parameters of trackers that already exist.
            return HashMap(PARAMS_TEMPLATE)
        }

        fun onCreateAccount(
            page: Any?
        ) {
            // Clearing first drops the previous attempt's entries, so each new account attempt
            // starts with only these two keys.
            PARAMS_TEMPLATE.clear()
            registrationTrackId = UUID.randomUUID().toString()
            PARAMS_TEMPLATE["__version__"] = "2.0"
            PARAMS_TEMPLATE[registTrackIdKey] = registrationTrackId
            // The non-null assertion throws a NullPointerException when page is null. The template
            // itself is passed here, not a copy.
            EventTrack.spmClick(
                page!!, LOGIN_PAGE_CREATE_NEW_ACCOUNT, BIZ_TYPE, PARAMS_TEMPLATE
            )
        }

        val LOGIN_PAGE_CREATE_NEW_ACCOUNT = "v2.a895.b7990.c19190.d34808"

        val MOBILE_NUMBER_PAGE = "v2.a895.b7992"
        /**
         * The ids are built by appending segments, for example "v2.a895.b7992" + ".c19191" gives
         * "v2.a895.b7992.c19191".
         */
        val MOBILE_NUMBER_PAGE_CONTENT = MOBILE_NUMBER_PAGE + ".c19191"
        val MOBILE_NUMBER_PAGE_NEXT_CLICKED =
            MOBILE_NUMBER_PAGE_CONTENT + ".d34809"

        const val SUCCESS_PAGE = "TNGAPP.REGISTRATION.COMPLETE.Exposure"
        const val SUCCESS_PAGE_OK_BUTTON = "TNGAPP.REGISTRATION.COMPLETE.okBtn"

        var OTP_PAGE = "v2.a895.b7993"
        /**
         * The string templates are evaluated once, when the companion is initialised. Reassigning
         * OTP_PAGE later does not update the derived ids.
         */
        var OTP_PAGE_CONTENT = "$OTP_PAGE.c19193"
        var OTP_PAGE_INPUT_VERIFY = "$OTP_PAGE_CONTENT.d34810"
        var OTP_PAGE_RESEND_BUTTON = "$OTP_PAGE_CONTENT.d34811"

        var SET_PIN_PAGE = "v2.a895.b7994"
        var SET_PIN_PAGE_CONTENT = "$SET_PIN_PAGE.c19194"
        var SET_PIN_PAGE_NEXT_BUTTON = "$SET_PIN_PAGE_CONTENT.d34812"

        var SECURITY_QUESTION_PAGE = "v2.a895.b7995"
        var SECURITY_QUESTION_PAGE_CONTENT = "$SECURITY_QUESTION_PAGE.c19195"
        var SECURITY_QUESTION_PAGE_NEXT_BUTTON =
            "$SECURITY_QUESTION_PAGE_CONTENT.d34813"

        var EDIT_USER_INFO_PAGE = "v2.a895.b7996"
        var EDIT_USER_INFO_PAGE_CONTENT = "$EDIT_USER_INFO_PAGE.c19196"
        var EDIT_USER_INFO_PAGE_NEXT_BUTTON =
            "$EDIT_USER_INFO_PAGE_CONTENT.d34814"

        const val REGISTRATION_CLICK_PARAM = "TNGAPP.REGISTRATION.CLICK.PARAM"
    }


}
