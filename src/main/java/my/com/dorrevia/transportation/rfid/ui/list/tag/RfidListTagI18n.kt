/*
 * Supplies the localized text for the tag list screen. Each entry pairs a text key with a string
 * resource through I18n, and is either returned as a String through getString or written onto a
 * view through setString. The class also exposes the mgm and myTukar text sets by delegating their
 * interfaces to the two constructor arguments, so callers reach all three through one instance.
 * Status and dated-status labels are chosen by matching the raw status code.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver
import my.com.dorrevia.transportation.rfid.ui.list.IRfidMgmI18n
import my.com.dorrevia.transportation.rfid.ui.list.IRfidMyTukarI18n
import my.com.dorrevia.transportation.rfid.ui.list.RfidMgmI18n
import my.com.dorrevia.transportation.rfid.ui.list.RfidMyTukarI18n

class RfidListTagI18n(
        private val mgmI18n: IRfidMgmI18n = RfidMgmI18n(),
        private val myTukarI18n: IRfidMyTukarI18n = RfidMyTukarI18n()
) : TransportationI18nLifecycleObserver(),
        IRfidMgmI18n by mgmI18n,
        IRfidMyTukarI18n by myTukarI18n {

    /**
     * Only the two delegates are cleared here; no superclass clear is invoked.
     */
    override fun clear() {
        mgmI18n.clear()
        myTukarI18n.clear()
    }

    /**
     * A getter with no backing field, so the text is looked up again on every read rather than
     * stored.
     */
    val dialogTngPlusConsentContent: String
        get() = getString(I18n("tngcard.dialog.checkbox.data_with_plus", R.string.transportation_tng_plus_consent_content))

    val dialogTngPlusConsentContentTnc: String
        get() = getString(I18n("tngcard.dialog.checkbox.data_with_plus-tnc", R.string.transportation_tng_plus_consent_content_tnc))

    /**
     * The proceed label takes its resource from the common UI library's R, not from this module's
     * R.
     */
    fun setDialogBtnProceed(view: View) = setString(view,
            I18n("tngcard.dialog.button.procced", my.com.dorrevia.ewallet.library.ui.R.string.common_ui_btn_proceed))

    fun setDialogTngPlusConsentTitle(view: View) = setString(view,
            I18n("tngcard.dialog.text.presonal_data_consent", R.string.transportation_tng_plus_consent_title))

    /**
     * Matching is exact and case-sensitive. For example, "active" or any unlisted code falls to
     * else, and the view keeps whatever text it already had.
     */
    fun setStatus(view: View, status: String) {
        val i18n = when (status) {
            "PENDING" -> I18n("rfid.list.status.pending", R.string.transportation_rfid_list_status_pending)
            "REJECTED" -> I18n("rfid.list.status.rejected", R.string.transportation_rfid_list_status_rejected)
            "TERMINATED" -> I18n("rfid.list.status.terminated", R.string.transportation_rfid_list_status_terminated)
            "SUSPENDED" -> I18n("rfid.list.status.suspended", R.string.transportation_rfid_list_status_suspended)
            "ACTIVE" -> I18n("rfid.list.status.active", R.string.transportation_rfid_list_status_active)
            "DRAFT" -> I18n("rfid.list.status.draft", R.string.transportation_rfid_list_status_draft)
            else -> null
        }
        if (i18n != null) setString(view, i18n)
    }

    /**
     * Only TERMINATED, SUSPENDED, REJECTED and ACTIVE have a dated message, and dateTime is passed
     * as its single argument. PENDING, DRAFT or any other status leaves the TextView untouched.
     */
    fun setStatusDateTime(view: TextView, status: String, dateTime: String) {
        val i18n = when (status) {
            "TERMINATED" -> I18n("rfid.list.status.datetime.terminated", R.string.transportation_rfid_list_status_datetime_terminated, arrayListOf(dateTime))
            "SUSPENDED" -> I18n("rfid.list.status.datetime.suspended", R.string.transportation_rfid_list_status_datetime_suspended, arrayListOf(dateTime))
            "REJECTED" -> I18n("rfid.list.status.datetime.rejected", R.string.transportation_rfid_list_status_datetime_rejected, arrayListOf(dateTime))
            "ACTIVE" -> I18n("rfid.list.status.datetime.active", R.string.transportation_rfid_list_status_datetime_active, arrayListOf(dateTime))
            else -> null
        }
        if (i18n != null) setString(view, i18n)
    }

    /**
     * Each field caption and action label below sets fixed text and takes no input besides the
     * view.
     */
    fun setItemType(view: View) = setString(view, I18n("rfid.list.item.type", R.string.transportation_rfid_list_item_type))

    fun setItemModel(view: View) = setString(view, I18n("rfid.list.item.model", R.string.transportation_rfid_list_item_model))

    fun setItemTagId(view: View) = setString(view, I18n("rfid.list.item.tag.id", R.string.transportation_rfid_list_item_tag_id))

    fun setItemYear(view: View) = setString(view, I18n("rfid.list.item.year", R.string.transportation_rfid_list_item_year))

    fun setItemTerminateNow(view: View) = setString(view, I18n("rfid.list.action.terminate.now", R.string.transportation_rfid_list_action_terminate_now))

    fun setItemPendingTermination(view: View) = setString(view, I18n("rfid.list.action.terminate.pending", R.string.transportation_rfid_list_action_terminate_pending))

    fun setItemContinueActivation(view: View) = setString(view, I18n("rfid.list.action.activation.continue", R.string.transportation_rfid_list_action_activation_continue))

}
