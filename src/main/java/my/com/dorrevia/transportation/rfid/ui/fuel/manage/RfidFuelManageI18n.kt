/*
 * Supplies the localized text for the fuel tag manage and activate screen. Each getter returns a
 * string and each setter writes text into a view. Both build an I18n from a dotted key in the
 * companion plus a string resource id, and hand it to the inherited getString, setString or
 * setMultipleSpanStringClickable. The class keeps no state beyond these constant keys. The
 * isActive flag of getTitle and setBtnUpdate picks between the activate and manage wording.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import android.view.View
import android.widget.TextView

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidFuelManageI18n : TransportationI18nLifecycleObserver() {

  /**
   * Keys passed as the first I18n argument; each method pairs exactly one of them with its
   * matching string resource.
   */
  companion object {
    /**
     * The only key built with an argument list, which carries the amount shown on the auto debit
     * button.
     */
    private const val RFID_FUEL_ACTIVATE_BTN_AUTO_DEBIT = "rfid.fuel.activate.btn.auto_debit"
    private const val RFID_FUEL_ACTIVATE_CHECKBOX_CUSTOMER_CONSENT =
        "rfid.fuel.activate.checkbox.customer_consent_new"
    private const val RFID_FUEL_ACTIVATE_TITLE = "rfid.fuel.activate.title"
    private const val RFID_FUEL_MANAGE_BTN_UPDATE = "rfid.fuel.manage.btn.update"
    private const val RFID_FUEL_MANAGE_DENOMINATION_LABEL = "rfid.fuel.manage.denomination.label"
    private const val RFID_FUEL_MANAGE_DENOMINATION_NOTE = "rfid.fuel.manage.denomination.note"
    private const val RFID_FUEL_MANAGE_DIALOG_BTN_KEEPUSING = "rfid.fuel.manage.dialog.btn.keepusing"
    private const val RFID_FUEL_MANAGE_DIALOG_BTN_NO = "rfid.fuel.manage.dialog.btn.no"
    private const val RFID_FUEL_MANAGE_DIALOG_BTN_STOPUSING = "rfid.fuel.manage.dialog.btn.stopusing"
    private const val RFID_FUEL_MANAGE_DIALOG_BTN_YES = "rfid.fuel.manage.dialog.btn.yes"
    private const val RFID_FUEL_MANAGE_DISABLE_DIALOG_TITLE =
        "rfid.fuel.manage.disable.dialog.title"
    private const val RFID_FUEL_MANAGE_LOYALTY_INVALID = "rfid.fuel.manage.loyalty.invalid"
    private const val RFID_FUEL_MANAGE_LOYALTY_LABEL = "rfid.fuel.manage.loyalty.label"
    private const val RFID_FUEL_MANAGE_LOYALTY_NOTE = "rfid.fuel.manage.loyalty.note"
    private const val RFID_FUEL_MANAGE_LOYALTY_SUBLABEL = "rfid.fuel.manage.loyalty.sublabel"
    private const val RFID_FUEL_MANAGE_LOYALTY_VALID = "rfid.fuel.manage.loyalty.valid"
    private const val RFID_FUEL_MANAGE_STOPUSING_DIALOG_SUBTITLE =
        "rfid.fuel.manage.stopusing.dialog.subtitle"
    private const val RFID_FUEL_MANAGE_STOPUSING_DIALOG_TITLE =
        "rfid.fuel.manage.stopusing.dialog.title"
    private const val RFID_FUEL_MANAGE_SUBTITLE = "rfid.fuel.manage.subtitle"
    private const val RFID_FUEL_MANAGE_TITLE = "rfid.fuel.manage.title"
    private const val RFID_FUEL_MANAGE_UPDATE_DIALOG_TITLE = "rfid.fuel.manage.update.dialog.title"
    private const val RFID_FUEL_MANAGE_WARNING = "rfid.fuel.manage.warning"
  }

  /**
   * Every getter below has the same shape: it wraps one key and its resource in an I18n and
   * returns the inherited getString result, with no view involved.
   */
  fun getDialogBtnKeepUsing(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_DIALOG_BTN_KEEPUSING,
            R.string.transportation_rfid_manage_fuelling_dialog_btn_keepusing
        )
    )
  }

  fun getDialogBtnNo(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_DIALOG_BTN_NO,
            R.string.transportation_rfid_manage_fuelling_dialog_btn_no
        )
    )
  }

  fun getDialogBtnStopUsing(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_DIALOG_BTN_STOPUSING,
            R.string.transportation_rfid_manage_fuelling_dialog_btn_stopusing
        )
    )
  }

  fun getDialogBtnYes(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_DIALOG_BTN_YES,
            R.string.transportation_rfid_manage_fuelling_dialog_btn_yes
        )
    )
  }

  fun getDisableDialogTitle(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_DISABLE_DIALOG_TITLE,
            R.string.transportation_rfid_manage_fuelling_disable_dialog_title
        )
    )
  }

  fun getLoyaltyInvalid(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_LOYALTY_INVALID,
            R.string.transportation_rfid_manage_fuelling_loyalty_invalid
        )
    )
  }

  fun getLoyaltyValid(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_LOYALTY_VALID,
            R.string.transportation_rfid_manage_fuelling_loyalty_valid
        )
    )
  }

  fun getStopUsingDialogSubTitle(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_STOPUSING_DIALOG_SUBTITLE,
            R.string.transportation_rfid_manage_fuelling_stopusing_dialog_subtitle
        )
    )
  }

  fun getStopUsingDialogTitle(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_STOPUSING_DIALOG_TITLE,
            R.string.transportation_rfid_manage_fuelling_stopusing_dialog_title
        )
    )
  }

  fun getSubTitle(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_SUBTITLE, R.string.transportation_rfid_manage_fuelling_subtitle)
    )
  }

  /**
   * A true isActive selects the activate key and resource, and false selects the manage ones. For
   * example, getTitle(true) resolves the rfid.fuel.activate.title key.
   */
  fun getTitle(isActive: Boolean): String {
    return getString(
        if (isActive) I18n(RFID_FUEL_ACTIVATE_TITLE,
            R.string.transportation_rfid_activate_fuelling_title
        )
        else I18n(RFID_FUEL_MANAGE_TITLE, R.string.transportation_rfid_manage_fuelling_title)
    )
  }

  fun getUpdateDialogTitle(): String {
    return getString(
        I18n(RFID_FUEL_MANAGE_UPDATE_DIALOG_TITLE,
            R.string.transportation_rfid_manage_fuelling_update_dialog_title
        )
    )
  }

  /**
   * When isActive is true the amount is passed as a single string argument, so 50 becomes the list
   * ["50"]. When isActive is false the amount is ignored and the plain update label is set. The
   * default of 0 only reaches the text if a caller omits the amount on the active branch.
   */
  fun setBtnUpdate(
    view: TextView,
    isActive: Boolean,
    amount: Int = 0
  ) {
    setString(
        view,
        if (isActive) {
          // The argument list holds strings, so the Int amount is converted before it is wrapped.
          I18n(
              RFID_FUEL_ACTIVATE_BTN_AUTO_DEBIT,
              R.string.transportation_rfid_activate_fuelling_btn_auto_debit,
              arrayListOf(amount.toString())
          )
        } else {
          I18n(
              RFID_FUEL_MANAGE_BTN_UPDATE, R.string.transportation_rfid_manage_fuelling_btn_update
          )
        }
    )
  }

  /**
   * The two listeners are handed over by position, the terms listener first and the privacy
   * listener second. Swapping the parameters at a call site swaps the handlers passed to
   * setMultipleSpanStringClickable.
   */
  fun setCheckboxCustomerConsent(
    view: TextView,
    tncListener: SpanStringUtils.Listener,
    privacyListener: SpanStringUtils.Listener
  ) {
    // Unlike the plain setters, this routes through the clickable span helper so that parts of the
    // consent text can react to taps.
    setMultipleSpanStringClickable(
        view,
        I18n(
            RFID_FUEL_ACTIVATE_CHECKBOX_CUSTOMER_CONSENT,
            R.string.transportation_rfid_activate_fuelling_checkbox_customer_consent
        ),
        arrayOf(tncListener, privacyListener)
    )
  }

  /**
   * The label, note and warning setters accept any View, while setBtnUpdate and the consent setter
   * require a TextView.
   */
  fun setDenominationLabel(view: View) {
    setString(
        view,
        I18n(
            RFID_FUEL_MANAGE_DENOMINATION_LABEL,
            R.string.transportation_rfid_manage_fuelling_denomination_label
        )
    )
  }

  fun setDenominationNote(view: View) {
    setString(
        view,
        I18n(RFID_FUEL_MANAGE_DENOMINATION_NOTE,
            R.string.transportation_rfid_manage_fuelling_denomination_note
        )
    )
  }

  fun setLoyaltyLabel(view: View) {
    setString(
        view,
        I18n(RFID_FUEL_MANAGE_LOYALTY_LABEL, R.string.transportation_rfid_manage_fuelling_loyalty_label)
    )
  }

  fun setLoyaltyNote(view: View) {
    setString(
        view,
        I18n(
            RFID_FUEL_MANAGE_LOYALTY_NOTE, R.string.transportation_rfid_manage_fuelling_loyalty_note
        )
    )
  }

  fun setLoyaltySubLabel(view: View) {
    setString(
        view,
        I18n(RFID_FUEL_MANAGE_LOYALTY_SUBLABEL,
            R.string.transportation_rfid_manage_fuelling_loyalty_sublabel
        )
    )
  }

  fun setWarning(view: View) {
    setString(
        view, I18n(RFID_FUEL_MANAGE_WARNING, R.string.transportation_rfid_manage_fuelling_warning)
    )
  }
}
