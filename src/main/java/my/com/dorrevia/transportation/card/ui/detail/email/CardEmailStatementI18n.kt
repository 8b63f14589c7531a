/*
 * Supplies the localized texts of the card e-mail statement screen. Each property getter or
 * function builds its text from a private key in the companion object paired with a string
 * resource, and resolves it again on every access, so nothing is cached. The two set functions
 * write the resolved text onto a View that is passed in. The verification texts go through
 * translate with the same kind of key and resource pair, while the not-editable label reads only
 * an app resource through the client's context, with no key.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * 邮件结单页面文案
 *
 */

@StabilityInferred(parameters = 0)
class CardEmailStatementI18n : TransportationI18nLifecycleObserver() {

    /**
     * The date picker title uses a string resource from the common module rather than this
     * module's R.
     */
    val datePickerTitle: String
        get() = getString(
            I18n(
                TRANSACTION_HISTORY_DIALOG_TEXT_SELECT_DATE,
                my.com.dorrevia.common.R.string.common_date_picker_dialog_title
            )
        )

    val emailTitle: String
        get() = getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TITLE,
                R.string.transportation_card_email_title
            )
        )

    val emailInputHint: String
        get() = getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TEXT_ENTER_EMAIL,
                R.string.transportation_card_email_input_hint
            )
        )

    val emailInputError: String
        get() = getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_INVALID_EMAIL,
                R.string.transportation_card_email_input_error
            )
        )

    val emailSuccessDialogTitleEv2: String
        get() = getString(
            I18n(
                TNG_CARD_DIALOG_EMAIL_SUCCESS_SUBMITTED,
                R.string.transportation_card_email_dialog_success
            )
        )

    /**
     * Unlike the getters, this returns nothing and hands the text to setString together with the
     * passed view, so the caller must supply the view that shows the notice.
     */
    fun setEmailNotice(view: View) {
        setString(
            view,
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TIP_DAY_ONLY,
                R.string.transportation_card_email_notice
            )
        )
    }

    fun setEmailSubmitButton(view: View) {
        setString(
            view,
            I18n(
                EMAIL_TNG_CARD_STATEMENT_BUTTON_SUBMIT,
                R.string.transportation_card_common_submit
            )
        )
    }

    val emailStartDate: String
        get() = getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TEXT_START_DATE,
                R.string.transportation_card_email_date_pick_start
            )
        )

    val emailEndDate: String
        get() = getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TEXT_END_DATE,
                R.string.transportation_card_email_date_pick_end
            )
        )

    /**
     * These three are resolved through translate rather than getString, so they pass the key and
     * resource directly instead of wrapping them in an I18n object.
     */
    val emailVerificationUnavailableMsg: String
        get() = translate(
            EMAIL_VERIFICATION_UNAVAILABLE,
            R.string.transportation_email_ve_unavailable_msg
        )

    val emailVerificationBannerContent: String
        get() = translate(
            EMAIL_VERIFICATION_BANNER_CONTENT,
            R.string.transportation_email_ve_banner_content
        )

    val emailVerificationBannerBtn: String
        get() = translate(
            EMAIL_VERIFICATION_BANNER_BTN,
            R.string.transportation_email_ve_banner_btn
        )

    fun getEmailDefaultCardName(): String {
        return getString(
            I18n(
                EMAIL_TNG_CARD_STATEMENT_TEXT_TNG_CARD,
                R.string.transportation_card_title
            )
        )
    }

    /**
     * Has no translation key, so the text comes only from the app's string resources through the
     * current client context.
     */
    fun getEmailLabelNotEditable(): String {
        return ClientHelper.getClient()
            .context
            .getString(R.string.transportation_card_email_hint_not_editable)
    }

    /**
     * Each key here is used by exactly one accessor above, paired there with its string resource.
     */
    companion object {
        private const val TRANSACTION_HISTORY_DIALOG_TEXT_SELECT_DATE =
            "tranasaction_history.dialog.text.select_date"
        private const val EMAIL_TNG_CARD_STATEMENT_TITLE =
            "email_tng card_statement.title"
        private const val EMAIL_TNG_CARD_STATEMENT_TEXT_ENTER_EMAIL =
            "email_tng card_statement.text.enter_email"
        private const val EMAIL_TNG_CARD_STATEMENT_INVALID_EMAIL =
            "email_tng card_statement.text.invalid_email"
        private const val TNG_CARD_DIALOG_EMAIL_SUCCESS_SUBMITTED =
            "tngcard.dialog.email.success.submitted"
        private const val EMAIL_TNG_CARD_STATEMENT_TIP_DAY_ONLY =
            "email_tng card_statement.tip.day_only"
        private const val EMAIL_TNG_CARD_STATEMENT_BUTTON_SUBMIT =
            "email_tng card_statement.button.submit"
        private const val EMAIL_TNG_CARD_STATEMENT_TEXT_START_DATE =
            "email_tng card_statement.text.start_date"
        private const val EMAIL_TNG_CARD_STATEMENT_TEXT_END_DATE =
            "email_tng card_statement.text.end_date"
        private const val EMAIL_VERIFICATION_UNAVAILABLE =
            "email.ve.tngcard_history.msg.unavailable"
        private const val EMAIL_VERIFICATION_BANNER_CONTENT =
            "email.ve.tngcard_history.msg.available"
        private const val EMAIL_VERIFICATION_BANNER_BTN =
            "email.ve.tngcard_history.btn.available"
        private const val EMAIL_TNG_CARD_STATEMENT_TEXT_TNG_CARD =
            "email_tng card_statement.text.tng_card"
    }
}
