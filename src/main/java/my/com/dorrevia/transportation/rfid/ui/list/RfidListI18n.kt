/*
 * Supplies the texts for the RFID tag list screen and its empty state, each built as an I18n that
 * pairs a dotted text key with an Android string resource id. The read-only properties return the
 * resolved String through the inherited getString. The set methods take a View and pass it, with
 * their I18n, to the inherited setString from TransportationI18nLifecycleObserver. The
 * IRfidMgmI18n members are not written here: Kotlin class delegation forwards them all to mgmI18n.
 * No other state is kept, so each property or setter can be used on its own and any number of
 * times.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Leaving the constructor argument out builds a new RfidMgmI18n for each RfidListI18n, while
 * passing another IRfidMgmI18n replaces every delegated text at once.
 */
@StabilityInferred(parameters = 0)
class RfidListI18n(
    private val mgmI18n: IRfidMgmI18n = RfidMgmI18n()
) : TransportationI18nLifecycleObserver(), IRfidMgmI18n by mgmI18n {

    /**
     * Changing one of these strings changes the key given to I18n while the paired resource id
     * stays the same. Constant names need not match their keys; for example, RFID_CLOSE_BTN holds
     * a bindcard key.
     */
    companion object {
        private const val RFID_TITLE_TXT = "rfid.title.txt"
        /**
         * Paired in setBtnClose with the common module's close resource, not a transportation one.
         */
        private const val RFID_CLOSE_BTN = "bindcard.button.close"
        private const val RFID_LIST_EMPTY_INFO = "rfid.list.empty.info"
        private const val RFID_LIST_BTN_ORDER_TAG = "rfid.list.btn.order"
        private const val RFID_LIST_BTN_ACTIVATE_TAG = "rfid.list.btn.activate"
        /**
         * The only constant here without private, so code outside the class can read it as
         * RfidListI18n.RFID_LIST_ORDER_TITLE. A change to its value is therefore not limited to
         * this file.
         */
        const val RFID_LIST_ORDER_TITLE = "rfid.list.order.title"
        private const val RFID_LIST_TAG_TITLE = "rfid.list.tag.title"
        private const val RFID_LIST_FAQ = "rfid.list.faq"

        /**
         * The A to D suffixes on the constant names map to advantage1 through advantage4 in the
         * keys. The same applies to the install steps below.
         */
        private const val RFID_EMPTY_WHY_USE = "rfid.empty.comparison.list.title"
        private const val RFID_EMPTY_ADVANTAGE_A = "rfid.empty.comparison.list.advantage1"
        private const val RFID_EMPTY_ADVANTAGE_B = "rfid.empty.comparison.list.advantage2"
        private const val RFID_EMPTY_ADVANTAGE_C = "rfid.empty.comparison.list.advantage3"
        private const val RFID_EMPTY_ADVANTAGE_D = "rfid.empty.comparison.list.advantage4"
        private const val RFID_EMPTY_SMART_TAG = "rfid.empty.comparison.list.smartTag"
        private const val RFID_EMPTY_RFID_TAG = "rfid.empty.comparison.list.rfidTag"
        private const val RFID_EMPTY_SMART_TAG_AMOUNT =
            "rfid.empty.comparison.list.smartTag.amount"
        private const val RFID_EMPTY_RFID_TAG_AMOUNT =
            "rfid.empty.comparison.list.rfidTag.amount"
        private const val RFID_EMPTY_COMPARISON_BTN_ORDER_TAG =
            "rfid.empty.comparison.btn.orderTag"

        /**
         * This key sits under rfid.fuel.welcome, while the rest of this group uses rfid.empty
         * keys.
         */
        private const val RFID_EMPTY_ACTIVATE_NOW = "rfid.fuel.welcome.tag.subtitle"
        private const val RFID_EMPTY_HOW_INSTALL = "rfid.empty.installRFIDTag.title"
        private const val RFID_EMPTY_HOW_INSTALL_STEP_A = "rfid.empty.installRFIDTag.step1"
        private const val RFID_EMPTY_HOW_INSTALL_STEP_B = "rfid.empty.installRFIDTag.step2"
        private const val RFID_EMPTY_HOW_INSTALL_STEP_C = "rfid.empty.installRFIDTag.step3"
        /**
         * STICK_TAG maps to step4, so the install steps run step1 to step3 through the STEP_A to C
         * constants and step4 through this one.
         */
        private const val RFID_EMPTY_HOW_INSTALL_STICK_TAG = "rfid.empty.installRFIDTag.step4"
        private const val RFID_EMPTY_INSTALL_RFID_TAG_OR = "rfid.empty.installRFIDTag.or"
        private const val RFID_EMPTY_RECEIVE_TAG = "rfid.empty.receive.tag"

        // SDK error dialog
        private const val RFID_LIST_TERMINATION_PROCESSING_TITLE =
            "rfid.list.termination.processing.title"
        private const val RFID_LIST_TERMINATION_PROCESSING_MESSAGE =
            "rfid.list.termination.processing.message"
        private const val RFID_LIST_TERMINATION_OK =
            "rfid.list.termination.ok"
    }

    /**
     * Like every property in this class, it has only a getter and no backing field. Each read
     * builds a new I18n and calls getString again, and nothing is cached.
     */
    val title: String
        get() {
            return getString(I18n(RFID_TITLE_TXT, R.string.transportation_rfid))
        }

    val tagTitle: String
        get() {
            return getString(I18n(RFID_LIST_TAG_TITLE, R.string.transportation_rfid_list_tag_title))
        }

    val orderTitle: String
        get() {
            return getString(I18n(RFID_LIST_ORDER_TITLE, R.string.transportation_rfid_list_order_title))
        }

    val btnActivateTag : String
        get() {
            return getString(I18n(RFID_LIST_BTN_ACTIVATE_TAG, R.string.transportation_rfid_list_btn_activate_tag))
        }

    /**
     * The three dialog getters return plain Strings instead of writing into a View, so the caller
     * places the title, message and button text into its dialog itself.
     */
    val dialogSdkErrorTitle : String
        get() {
            return getString(I18n(RFID_LIST_TERMINATION_PROCESSING_TITLE, R.string.transportation_rfid_list_termination_processing_title))
        }

    val dialogSdkErrorSubtitle : String
        get() {
            return getString(I18n(RFID_LIST_TERMINATION_PROCESSING_MESSAGE, R.string.transportation_rfid_list_termination_processing_message))
        }

    val dialogButtonOk : String
        get() {
            return getString(I18n(RFID_LIST_TERMINATION_OK, R.string.transportation_rfid_list_termination_ok))
        }

    /**
     * Each set method passes the given View and its I18n to the inherited setString. These methods
     * return nothing and keep no reference to the view.
     */
    fun setEmptyInfo(view: View) {
        setString(
            view,
            I18n(RFID_LIST_EMPTY_INFO, R.string.transportation_rfid_list_empty_info)
        )
    }

    fun setBtnOrderTag(view: View) {
        setString(
            view,
            I18n(RFID_LIST_BTN_ORDER_TAG, R.string.transportation_rfid_list_btn_order_tag)
        )
    }

    /**
     * Pairs a bindcard key with a resource from the common module rather than from the
     * transportation R class.
     */
    fun setBtnClose(view: View) {
        setString(
            view,
            I18n(RFID_CLOSE_BTN, my.com.dorrevia.common.R.string.common_btn_close)
        )
    }

    fun setWhyUseTag(view: View) {
        setString(
            view,
            I18n(RFID_EMPTY_WHY_USE, R.string.transportation_rfid_empty_why_use_tag)
        )
    }

    fun setAdvantageA(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_ADVANTAGE_A,
                R.string.transportation_rfid_empty_advantage_a
            )
        )
    }

    fun setAdvantageB(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_ADVANTAGE_B,
                R.string.transportation_rfid_empty_advantage_b
            )
        )
    }

    fun setAdvantageC(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_ADVANTAGE_C,
                R.string.transportation_rfid_empty_advantage_c
            )
        )
    }

    fun setAdvantageD(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_ADVANTAGE_D,
                R.string.transportation_rfid_empty_advantage_d
            )
        )
    }

    fun setSmartTag(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_SMART_TAG,
                R.string.transportation_rfid_empty_smart_tag
            )
        )
    }

    /**
     * No value is passed in, so any amount shown comes entirely from the resolved text.
     */
    fun setSmartTagAmount(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_SMART_TAG_AMOUNT,
                R.string.transportation_rfid_empty_smart_tag_amount
            )
        )
    }

    /**
     * Keeps its own key and its own resource, separate from setRfidTagAmount.
     */
    fun setRfidTag(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_RFID_TAG,
                R.string.transportation_rfid_empty_rfid_tag
            )
        )
    }

    fun setRfidTagAmount(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_RFID_TAG_AMOUNT,
                R.string.transportation_rfid_empty_rfid_tag_amount
            )
        )
    }

    /**
     * Uses the empty-state comparison key for its order button, separate from setBtnOrderTag,
     * which uses rfid.list.btn.order.
     */
    fun setOrderRfid(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_COMPARISON_BTN_ORDER_TAG,
                R.string.transportation_rfid_empty_order_tag
            )
        )
    }

    fun setActivateNow(view: View) {
        setString(
            view,
            I18n(RFID_EMPTY_ACTIVATE_NOW, R.string.transportation_rfid_empty_activate_now)
        )
    }

    fun setHowInstallTag(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_HOW_INSTALL,
                R.string.transportation_rfid_empty_how_install
            )
        )
    }

    fun setHowInstallTagStepA(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_HOW_INSTALL_STEP_A,
                R.string.transportation_rfid_empty_how_install_step_a
            )
        )
    }

    fun setHowInstallTagStepB(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_HOW_INSTALL_STEP_B,
                R.string.transportation_rfid_empty_how_install_step_b
            )
        )
    }

    fun setHowInstallTagStepC(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_HOW_INSTALL_STEP_C,
                R.string.transportation_rfid_empty_how_install_step_c
            )
        )
    }

    fun setStickTheTag(view: View) {
        setString(
            view,
            I18n(
                RFID_EMPTY_HOW_INSTALL_STICK_TAG,
                R.string.transportation_rfid_empty_how_install_stick_tag
            )
        )
    }

    fun setOr(view: View) {
        setString(
            view,
            I18n(RFID_EMPTY_INSTALL_RFID_TAG_OR, R.string.transportation_rfid_empty_install_rfid_tag_or)
        )
    }

    fun setReceiveYourTag(view: View) {
        setString(
            view,
            I18n(RFID_EMPTY_RECEIVE_TAG, R.string.transportation_rfid_empty_received_tag)
        )
    }

    /**
     * Unlike most setters here, the key is written inline and the resource comes from the uikit_v2
     * module. Changing this text means editing the literal here, not a companion constant.
     */
    fun setRateLimitAlertTitle(view: View) {
        setString(
            view,
            I18n(
                "error_screen.rate_limit.title",
                my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_title
            )
        )
    }

    /**
     * Counterpart of setRateLimitAlertTitle, with its key also written inline under the
     * error_screen.rate_limit prefix and its resource taken from uikit_v2.
     */
    fun setRateLimitAlertMessage(view: View) {
        setString(
            view,
            I18n(
                "error_screen.rate_limit.body",
                my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_body
            )
        )
    }

    /**
     * Resolves RFID_LIST_FAQ. The property name and the key differ, so trace this text by its key.
     */
    val subTitle: String
        get() {
            return getString(I18n(RFID_LIST_FAQ, R.string.transportation_rfid_list_faq))
        }
}
