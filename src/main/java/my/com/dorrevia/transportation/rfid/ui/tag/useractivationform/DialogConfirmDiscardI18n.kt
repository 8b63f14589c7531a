/*
 * Looks up localized text for a discard-confirmation dialog and an exit dialog. Each method pairs
 * a key constant with an Android string resource in an I18n object. The setters pass that object
 * to setString to write the text onto a given view. The getters pass it to getString and return
 * the text. Both helpers are inherited from TransportationI18n. The Yes and No getters build the
 * same I18n pair as their setters, so text shown on a view and text returned as a string come from
 * the same key and resource.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

class DialogConfirmDiscardI18n : TransportationI18n(), IDialogConfirmDiscardI18n {

    /**
     * The No and Yes buttons reuse the shared transportation yes/no string resources. The title
     * and content use RFID-specific resources.
     */
    override fun setDialogConfirmDiscardBtnNo(view: View) {
        setString(
            view,
            I18n(RFID_ACTIVATION_FORM_CONFIRM_DISCARD_NO_BUTTON, R.string.transportation_common_btn_no)
        )
    }

    override fun setDialogConfirmDiscardBtnYes(view: View) {
        setString(
            view,
            I18n(RFID_ACTIVATION_FORM_CONFIRM_DICARD_YES_BUTTON, R.string.transportation_common_btn_yes)
        )
    }

    override fun setDialogConfirmDiscardContent(view: View) {
        setString(
            view,
            I18n(
                RFID_ACTIVATION_FORM_CONFIRM_DISCARD_CONTENT,
                R.string.transportation_rfid_confirm_discard_content
            )
        )
    }

    override fun setDialogConfirmDiscardTitle(view: View) {
        setString(
            view,
            I18n(
                RFID_ACTIVATION_FORM_CONFIRM_DISCARD_TITLE,
                R.string.transportation_rfid_confirm_discard_title
            )
        )
    }

    override fun getDialogConfirmDiscardBtnNo(): String {
        return getString(
            I18n(RFID_ACTIVATION_FORM_CONFIRM_DISCARD_NO_BUTTON, R.string.transportation_common_btn_no)
        )
    }

    override fun getDialogConfirmDiscardBtnYes(): String {
        return getString(
            I18n(RFID_ACTIVATION_FORM_CONFIRM_DICARD_YES_BUTTON, R.string.transportation_common_btn_yes)
        )
    }

    /**
     * The exit title and content use keys and resources from the order-delivery-information group
     * rather than the activation-form group. They have getters only, with no matching setters.
     */
    override fun getDialogExitTitle(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_EXIT_TITLE,
                R.string.transportation_rfid_order_delivery_information_exit_title
            )
        )
    }

    override fun getDialogExitContent(): String {
        return getString(
            I18n(
                RFID_ORDER_DELIVERY_INFORMATION_EXIT_CONTENT,
                R.string.transportation_rfid_order_delivery_information_exit_content
            )
        )
    }

    companion object {
        /**
         * The two button keys are public, while the other four keys are private to this class.
         */
        const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_NO_BUTTON =
            "rfid.activation.form.confirm.discard.no.btn"
        const val RFID_ACTIVATION_FORM_CONFIRM_DICARD_YES_BUTTON =
            "rfid.activation.form.confirm.discard.yes.btn"
        private const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_CONTENT =
            "rfid.activation.form.confirm.discard.content"
        private const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_TITLE =
            "rfid.activation.form.confirm.discard.title"
        private const val RFID_ORDER_DELIVERY_INFORMATION_EXIT_TITLE =
            "rfid.order.delivery.information.exit.title"
        private const val RFID_ORDER_DELIVERY_INFORMATION_EXIT_CONTENT =
            "rfid.order.delivery.information.exit.content"
    }
}
