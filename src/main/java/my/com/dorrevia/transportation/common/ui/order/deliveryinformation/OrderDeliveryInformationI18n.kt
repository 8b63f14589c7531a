/*
 * Supplies localized strings for the order delivery information form: field labels, address type
 * options, the screen title, per-field validation errors, the review button and the exit dialog.
 * Each getter builds an I18n from a text key plus an Android string resource and passes it to the
 * inherited getString. Each setter passes the same kind of pair, plus a target View, to setString.
 * Discard-confirmation texts come from an injected IDialogConfirmDiscardI18n, whose interface
 * members Kotlin delegation forwards to it, and clear runs the base class's clear before the
 * delegate's.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.DialogConfirmDiscardI18n
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.IDialogConfirmDiscardI18n

/**
 * The delegate defaults to a new DialogConfirmDiscardI18n, so callers pass one only to substitute
 * another implementation; it is kept as a property so clear can reach it.
 */
open class OrderDeliveryInformationI18n(private val dialogConfirmDiscardI18n: IDialogConfirmDiscardI18n = DialogConfirmDiscardI18n()): TransportationI18nLifecycleObserver(),
    IDialogConfirmDiscardI18n by dialogConfirmDiscardI18n {

    /**
     * Each key is used by exactly one method below, paired with a string resource; the constants
     * are private, so subclasses cannot reuse them and must declare their own keys.
     */
    companion object {
        private const val RFID_ORDER_DELIVERY_INFORMATION_TITLE = "rfid.order.delivery.information.title"

        private const val RFID_ORDER_DELIVERY_INFORMATION_SELECT_ADDRESS_TYPE =
            "rfid.order.delivery.information.select.address.type"

        private const val RFID_ORDER_DELIVERY_INFORMATION_HOME =
            "rfid.order.delivery.information.home"

        private const val RFID_ORDER_DELIVERY_INFORMATION_OFFICE =
            "rfid.order.delivery.information.office"

        private const val RFID_ORDER_DELIVERY_INFORMATION_ADDRESS_LINE_1 =
            "rfid.order.delivery.information.address.line.1"

        private const val RFID_ORDER_DELIVERY_INFORMATION_ADDRESS_LINE_2 =
            "rfid.order.delivery.information.address.line.2"

        private const val RFID_ORDER_DELIVERY_INFORMATION_POSTCODE =
            "rfid.order.delivery.information.postcode"

        private const val RFID_ORDER_DELIVERY_INFORMATION_STATE =
            "rfid.order.delivery.information.state"

        private const val RFID_ORDER_DELIVERY_INFORMATION_CITY =
            "rfid.order.delivery.information.city"

        private const val RFID_ORDER_DELIVERY_INFORMATION_COUNTRY =
            "rfid.order.delivery.information.country"

        private const val RFID_ORDER_DELIVERY_INFORMATION_RECEIVER_NAME =
            "rfid.order.delivery.information.receiver.name"

        private const val RFID_ORDER_DELIVERY_INFORMATION_MOBILE_NUMBER =
            "rfid.order.delivery.information.mobile.number"

        private const val RFID_ORDER_DELIVERY_INFORMATION_EMAIL_ADDRESS =
            "rfid.order.delivery.information.email.address"

        private const val EV2_PURCHASE_COUNTRY_CODE_SELECT_POPUP_TITLE =
            "country_code.popup.title.country_code"

        private const val RFID_ORDER_DELIVERY_INFORMATION_ERROR_COMPULSORY =
            "rfid.order.delivery.information.error.compulsory"

        private const val RFID_ORDER_DELIVERY_INFORMATION_ERROR_INVALID =
            "rfid.order.delivery.information.error.invalid"

        private const val RFID_ORDER_DELIVERY_BUTTON_REVIEW_ORDER =
            "rfid.order.delivery.button.review.order"

        private const val RFID_ORDER_DELIVERY_INFORMATION_EXIT_TITLE =
            "rfid.order.delivery.information.exit.title"

        private const val RFID_ORDER_DELIVERY_INFORMATION_EXIT_CONTENT =
            "rfid.order.delivery.information.exit.content"
    }

    open fun getLabelAddressLine1(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_ADDRESS_LINE_1,
                R.string.transportation_rfid_order_delivery_information_address_line_1
            )
        )
    }

    open fun getLabelAddressLine2(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_ADDRESS_LINE_2,
                R.string.transportation_rfid_order_delivery_information_address_line_2
            )
        )
    }

    /**
     * Passes the given view and the key/resource pair to the inherited setString instead of
     * returning a String, so the caller must supply the button view.
     */
    open fun setBtnReviewOrder(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_DELIVERY_BUTTON_REVIEW_ORDER,
                R.string.transportation_rfid_order_review_title
            )
        )
    }

    fun getTitle(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_TITLE, R.string.transportation_rfid_order_delivery_information_title))
    }

    fun getLabelSelectAddressType(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_SELECT_ADDRESS_TYPE,
                R.string.transportation_rfid_order_delivery_information_select_address_type
            )
        )
    }

    fun getLabelHome(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_HOME, R.string.transportation_rfid_order_delivery_information_home))
    }

    fun getLabelOffice(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_OFFICE, R.string.transportation_rfid_order_delivery_information_office))
    }

    fun getLabelPostcode(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_POSTCODE, R.string.transportation_rfid_order_delivery_information_postcode))
    }

    fun getLabelState(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_STATE, R.string.transportation_rfid_order_delivery_information_state))
    }

    fun getLabelCity(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_CITY, R.string.transportation_rfid_order_delivery_information_city))
    }

    fun getLabelCountry(): String {
        return getString(I18n(RFID_ORDER_DELIVERY_INFORMATION_COUNTRY, R.string.transportation_rfid_order_delivery_information_country))
    }

    open fun getLabelReceiverName(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_RECEIVER_NAME,
                R.string.transportation_rfid_order_delivery_information_receiver_name
            )
        )
    }

    open fun getLabelMobileNumber(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_MOBILE_NUMBER,
                R.string.transportation_rfid_order_delivery_information_mobile_number
            )
        )
    }

    open fun getLabelEmailAddress(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_EMAIL_ADDRESS,
                R.string.transportation_rfid_order_delivery_information_email_address
            )
        )
    }

    /**
     * Its key uses the country_code prefix rather than the rfid.order prefix the other keys share,
     * so it does not follow their naming.
     */
    fun getCountryCodePopupTitle(): String {
        return getString(
            I18n(
                EV2_PURCHASE_COUNTRY_CODE_SELECT_POPUP_TITLE,
                R.string.transportation_rfid_country_code
            )
        )
    }

    /**
     * fieldName goes into a one-element list passed as I18n's third argument; for example,
     * getErrorFieldIsCompulsory(getLabelCity()) supplies the localized city label as that single
     * argument.
     */
    fun getErrorFieldIsCompulsory(fieldName: String): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_ERROR_COMPULSORY,
                R.string.transportation_common_form_error_field_is_compulsory,
                arrayListOf<String>(fieldName)
            )
        )
    }

    /**
     * Same shape as the compulsory error, with the invalid-field key and resource; the caller
     * chooses which of the two a failing field gets.
     */
    fun getErrorFieldIsInvalid(fieldName: String): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_ERROR_INVALID,
                R.string.transportation_common_form_error_field_is_invalid,
                arrayListOf<String>(fieldName)
            )
        )
    }

    /**
     * The exit dialog's title and content are set by two separate methods, each on its own view,
     * so both must be called to fill the dialog.
     */
    fun setDialogExitTitle(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_DELIVERY_INFORMATION_EXIT_TITLE,
                R.string.transportation_rfid_order_delivery_information_exit_title
            )
        )
    }

    fun setDialogExitContent(view: View) {
        setString(
            view, I18n(
                RFID_ORDER_DELIVERY_INFORMATION_EXIT_CONTENT,
                R.string.transportation_rfid_order_delivery_information_exit_content
            )
        )
    }

    /**
     * Runs super.clear() first, then the delegate's clear. Delegation only forwards interface
     * calls, so this override is what makes clearing reach both the base class and the
     * discard-dialog delegate, and it fixes their order.
     */
    override fun clear() {
        super.clear()
        dialogConfirmDiscardI18n.clear()
    }
}
