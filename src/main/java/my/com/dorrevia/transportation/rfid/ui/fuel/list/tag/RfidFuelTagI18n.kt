/*
 * Supplies localized text for the RFID fuel tag list and its coach mark. Each member builds an
 * I18n from a dotted key in the companion object and a string resource id. It then either returns
 * the text through getString or writes it into a view through setString; neither helper is defined
 * in this class. The fragment registers one instance as a lifecycle observer and passes that same
 * instance to RfidFuelTagAdapter.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidFuelTagI18n : TransportationI18nLifecycleObserver() {

  /**
   * Custom getters rebuild the I18n and call getString on every read, so the text is looked up
   * again each time rather than cached. The fragment reads all three when it fills the coach mark.
   */
  val coachmarkSubTitle
    get() = getString(
      I18n(
        RFID_FUEL_LIST_COACHMARK_SUBTITLE,
        R.string.transportation_rfid_fuel_list_coachmark_subtitle
      )
    )
  val coachmarkTitle
    get() = getString(
      I18n(
        RFID_FUEL_LIST_COACHMARK_TITLE,
        R.string.transportation_rfid_fuel_list_coachmark_title
      )
    )
  val coachmarkBtn
    get() = getString(
      I18n(
        RFID_FUEL_LIST_COACHMARK_BTN_GOTIT,
        R.string.transportation_rfid_fuel_list_coachmark_btn_gotit
      )
    )

  /**
   * The fragment calls this for both its own how-to button and the one inside the coach mark, so
   * one key labels both.
   */
  fun setBtnHowTo(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_BTN_HOWTO,
        R.string.transportation_rfid_fuel_list_btn_howto
      )
    )
  }

  /**
   * Takes any View; how the text is applied to it is left to setString.
   */
  fun setHasPendingTransactions(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_HAS_PENDING_TRANSACTIONS,
        R.string.transportation_rfid_fuel_list_has_pending_transactions
      )
    )
  }

  /**
   * The row labels and buttons follow the same pattern: one key, one resource id and no format
   * arguments.
   */
  fun setItemBtnActivateFuelling(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_BTN_ACTIVATE_FUELLING,
        R.string.transportation_rfid_fuel_list_item_btn_activate_fuelling
      )
    )
  }

  fun setItemBtnManageFuelling(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_BTN_MANAGE_FUELLING,
        R.string.transportation_rfid_fuel_list_item_btn_manage_fuelling
      )
    )
  }

  fun setItemModel(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_MODEL,
        R.string.transportation_rfid_fuel_list_item_model
      )
    )
  }

  fun setItemStatus(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_STATUS,
        R.string.transportation_rfid_fuel_list_item_status
      )
    )
  }

  fun setItemTagId(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_TAG_ID,
        R.string.transportation_rfid_fuel_list_item_tag_id
      )
    )
  }

  fun setItemType(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_TYPE,
        R.string.transportation_rfid_fuel_list_item_type
      )
    )
  }

  fun setItemYear(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_ITEM_YEAR,
        R.string.transportation_rfid_fuel_list_item_year
      )
    )
  }

  /**
   * Each status setter maps one display state to its own key. Which state applies to a tag is
   * decided by the caller, not here.
   */
  fun setStatusActivationSuccessful(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_STATUS_ACTIVATION_SUCCESSFUL,
        R.string.transportation_rfid_fuel_list_status_activation_successful
      )
    )
  }

  fun setStatusActivationSuspended(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_STATUS_ACTIVATION_SUSPENDED,
        R.string.transportation_rfid_fuel_list_status_activation_suspended
      )
    )
  }

  fun setStatusPendingDeactivation(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_STATUS_PENDING_DEACTIVATION,
        R.string.transportation_rfid_fuel_list_status_pending_deactivation
      )
    )
  }

  fun setStatusRequestPending(view: View) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_STATUS_REQUEST_PENDING,
        R.string.transportation_rfid_fuel_list_status_request_pending
      )
    )
  }

  /**
   * The only member with a format argument. statusDateTime is passed unchanged as the single entry
   * of the argument list.
   */
  fun setSuspendedStatus(view: View, statusDateTime: String) {
    setString(
      view,
      I18n(
        RFID_FUEL_LIST_STATUS_SUSPENDED_DATETIME,
        R.string.transportation_rfid_fuel_list_status_suspended_datetime,
        arrayListOf(statusDateTime)
      )
    )
  }

  /**
   * The keys are private, so other classes reach these strings only through the members above.
   * Each of the 17 keys is used by exactly one member.
   */
  companion object {
    private const val RFID_FUEL_LIST_BTN_HOWTO = "rfid.fuel.list.btn.howto"
    private const val RFID_FUEL_LIST_HAS_PENDING_TRANSACTIONS = "rfid.fuel.list.has_pending_transactions"
    private const val RFID_FUEL_LIST_ITEM_BTN_ACTIVATE_FUELLING = "rfid.fuel.list.item.btn.activate_fuelling"
    private const val RFID_FUEL_LIST_ITEM_BTN_MANAGE_FUELLING = "rfid.fuel.list.item.btn.manage_fuelling"
    private const val RFID_FUEL_LIST_ITEM_MODEL = "rfid.fuel.list.item.model"
    private const val RFID_FUEL_LIST_ITEM_STATUS = "rfid.fuel.list.item.status"
    private const val RFID_FUEL_LIST_ITEM_TAG_ID = "rfid.fuel.list.item.tag_id"
    private const val RFID_FUEL_LIST_ITEM_TYPE = "rfid.fuel.list.item.type"
    private const val RFID_FUEL_LIST_ITEM_YEAR = "rfid.fuel.list.item.year"
    private const val RFID_FUEL_LIST_STATUS_ACTIVATION_SUCCESSFUL = "rfid.fuel.list.status.activation_successful"
    private const val RFID_FUEL_LIST_STATUS_ACTIVATION_SUSPENDED = "rfid.fuel.list.status.activation_suspended"
    private const val RFID_FUEL_LIST_STATUS_PENDING_DEACTIVATION = "rfid.fuel.list.status.pending_deactivation"
    private const val RFID_FUEL_LIST_STATUS_REQUEST_PENDING = "rfid.fuel.list.status.request_pending"
    /**
     * The only key whose text takes an argument, supplied by setSuspendedStatus.
     */
    private const val RFID_FUEL_LIST_STATUS_SUSPENDED_DATETIME = "rfid.fuel.list.status.suspended.datetime"
    private const val RFID_FUEL_LIST_COACHMARK_TITLE = "rfid.fuel.list.coachmark.title"
    private const val RFID_FUEL_LIST_COACHMARK_SUBTITLE = "rfid.fuel.list.coachmark.subtitle"
    private const val RFID_FUEL_LIST_COACHMARK_BTN_GOTIT = "rfid.fuel.list.coachmark.btn.gotit"
  }
}
