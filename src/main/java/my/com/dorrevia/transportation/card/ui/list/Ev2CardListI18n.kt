/*
 * Supplies the localized text for the card list screen: its consent, NFC, reload, remove-card and
 * edit-name dialogs, coach marks, menus, transaction section and home buttons. Each setter builds
 * an I18n from a key constant in the companion object and a matching string resource, then passes
 * it with the target view to the inherited setString. Each String property instead returns
 * getString for such a pair, leaving the caller to place the text. Five more groups of text come
 * from delegate objects that the class re-exposes through Kotlin interface delegation. clear()
 * tears down the base class and then every delegate in one call.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.detail.DelayedTxnI18n
import my.com.dorrevia.transportation.card.ui.detail.IDelayedTxnI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.Ev2CardListAddCardLimitI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.Ev2CardListTngCardNameI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.IEv2CardListAddCardLimitI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.IEv2CardListTngCardNameI18n
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListIntroI18n
import my.com.dorrevia.transportation.card.ui.order.list.ICardOrderListIntroI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver
import my.com.dorrevia.transportation.paydirect.i18n.IPayDirectI18n
import my.com.dorrevia.transportation.paydirect.i18n.PayDirectI18n

/**
 * The constructor defaults create a new instance of each delegate, so every Ev2CardListI18n owns
 * its own delegates unless a caller passes others in. Each by clause forwards that interface's
 * members to the matching constructor argument. Callers can therefore reach the intro, card name,
 * add-card-limit, pay direct and delayed transaction text through this one object without holding
 * the delegates themselves.
 */
class Ev2CardListI18n(
    private val introI18n: ICardOrderListIntroI18n = CardOrderListIntroI18n(),
    private val tngCardNameI18n: IEv2CardListTngCardNameI18n = Ev2CardListTngCardNameI18n(),
    private val addCardLimitI18n: IEv2CardListAddCardLimitI18n = Ev2CardListAddCardLimitI18n(),
    private val payDirectI18n: IPayDirectI18n = PayDirectI18n(),
    private val delayTxnI18n: IDelayedTxnI18n = DelayedTxnI18n()
) : TransportationI18nLifecycleObserver(), ICardOrderListIntroI18n by introI18n,
    IEv2CardListTngCardNameI18n by tngCardNameI18n,
    IEv2CardListAddCardLimitI18n by addCardLimitI18n,
    IPayDirectI18n by payDirectI18n, IDelayedTxnI18n by delayTxnI18n {

    /**
     * Because this class declares clear itself, the by delegation does not forward it. Each
     * delegate must be cleared explicitly here, and removing one of the calls below would leave
     * that delegate's state uncleared when this object is cleared.
     */
    override fun clear() {
        // The base class is cleared first, then the five delegates in the same order as the
        // constructor parameters.
        super.clear()
        introI18n.clear()
        tngCardNameI18n.clear()
        addCardLimitI18n.clear()
        payDirectI18n.clear()
        delayTxnI18n.clear()
    }

    /**
     * The consent dialog setters, from here through setConsentDialogButton, differ only in the key
     * and resource they pair. All of them work on any View and leave the actual text assignment to
     * setString.
     */
    fun setTngPlusConsentTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_TEXT_PERSONAL_DATA_CONSENT,
                R.string.transportation_tng_plus_consent_title
            )
        )
    }

    /**
     * The getter has no backing field, so the text is fetched again through getString on every
     * read rather than cached. It returns a String instead of filling a view, leaving the caller
     * to place it, for example next to a checkbox.
     */
    val tngPlusConsentCheckbox: String
        get() = getString(
            I18n(
                TNG_CARD_DIALOG_CHECKBOX_DATA_WITH_PLUS,
                R.string.transportation_tng_plus_consent_content
            )
        )

    fun setConsentDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_CONSENT_TITLE,
                R.string.transportation_card_list_dialog_ev2_consent_title
            )
        )
    }

    fun setConsentDialogContent(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_CONSENT_CONTENT,
                R.string.transportation_card_list_dialog_ev2_consent_content
            )
        )
    }

    fun setConsentDialogButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_BUTTON_PROCEED,
                R.string.transportation_card_list_dialog_button_proceed
            )
        )
    }

    /**
     * The NFC-not-supported dialog uses three setters (title, content and button), each with its
     * own key in the companion object.
     */
    fun setNfcNotSupportedDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_TITLE,
                R.string.transportation_card_list_dialog_ev2_nfc_not_supported_title
            )
        )
    }

    fun setNfcNotSupportedDialogContent(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_CONTENT,
                R.string.transportation_card_list_dialog_ev2_nfc_not_supported_subtitle
            )
        )
    }

    fun setNfcNotSupportedDialogButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_BUTTON,
                R.string.transportation_card_list_dialog_ev2_nfc_not_supported_button
            )
        )
    }

    /**
     * This setter has its own key and resource and does not share them with the other dialogs
     * here.
     */
    fun setOrderDialogButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_ORDER_BUTTON,
                R.string.transportation_card_list_dialog_order_button
            )
        )
    }

    /**
     * The reload-not-supported dialog has only a title and content setter here; no button setter
     * uses its keys.
     */
    fun setReloadNotSupportedDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_RELOAD_NOT_SUPPORTED_TITLE,
                R.string.transportation_card_list_dialog_ev2_reload_not_supported_title
            )
        )
    }

    fun setReloadNotSupportedDialogContent(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_RELOAD_NOT_SUPPORTED_CONTENT,
                R.string.transportation_card_list_dialog_ev2_reload_not_supported_subtitle
            )
        )
    }

    /**
     * These setters cover the remove-card flow: the confirmation dialog, then the generic,
     * refund-in-progress and tied-to-service error dialogs.
     */
    fun setRemoveCardDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_TITLE,
                R.string.transportation_card_list_dialog_ev2_remove_title
            )
        )
    }

    /**
     * Unlike the View-based setters, this one fetches the string with getString, passes it through
     * TNGLanguageStoreManager.setLanguageSpanString with the view's context, and assigns the
     * result to view.text. That is why it needs a FontTextView rather than a plain View.
     */
    fun setRemoveCardDialogContent(view: FontTextView) {
        view.text =
            TNGLanguageStoreManager.setLanguageSpanString(
                view.context,
                getString(
                    I18n(
                        TNG_CARD_DIALOG_REMOVE_CARD_CONTENT,
                        R.string.transportation_card_list_dialog_ev2_remove_content
                    )
                )
            )
    }

    /**
     * Uses the same string resource as setEditNameDialogCancelButton but a different key, so the
     * two cancel buttons are paired with separate keys.
     */
    fun setRemoveCardDialogCancelButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_POPUP_BEFORE_BUTTON_CANCEL,
                R.string.transportation_card_common_cancel
            )
        )
    }

    fun setRemoveCardDialogRemoveButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_POPUP_BEFORE_BUTTON_REMOVE,
                R.string.transportation_card_detail_remove_dialog_remove
            )
        )
    }

    /**
     * This is the generic removal error dialog. The refund-in-progress and tied-to-service cases
     * below each have their own title and content keys.
     */
    fun setRemoveCardDialogErrorTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TITLE,
                R.string.transportation_card_list_dialog_ev2_remove_error_title
            )
        )
    }

    fun setRemoveCardDialogErrorContent(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_CONTENT,
                R.string.transportation_card_list_dialog_ev2_remove_error_content
            )
        )
    }

    fun setRemoveCardDialogErrorRefundInProgressTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_TITLE,
                R.string.transportation_card_list_dialog_ev2_remove_error_refund_in_progress_title
            )
        )
    }

    /**
     * Accepts a FontTextView but still goes through setString, exactly like the View-typed
     * setters.
     */
    fun setRemoveCardDialogErrorRefundInProgressContent(view: FontTextView) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_CONTENT,
                R.string.transportation_card_list_dialog_ev2_remove_error_refund_in_progress_content
            )
        )
    }

    /**
     * The button reuses the OK resource from the card tap dialog while keeping a key of its own
     * within the refund-in-progress group.
     */
    fun setRemoveCardDialogErrorRefundInProgressCta(view: TButton) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_CTA,
                R.string.transportation_card_tap_dialog_btn_ok
            )
        )
    }

    fun setRemoveCardDialogErrorTiedToServiceTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TIED_SERVICE_TITLE,
                R.string.transportation_card_list_dialog_ev2_remove_error_tied_service_title
            )
        )
    }

    /**
     * Same span path as setRemoveCardDialogContent, but the caller's SpanStringUtils.Listener is
     * also handed to setLanguageSpanString. Whatever callbacks that builder attaches to the text
     * therefore reach the caller.
     */
    fun setRemoveCardDialogErrorTiedTiServiceContent(
        view: FontTextView,
        listener: SpanStringUtils.Listener
    ) {
        // The text is assigned directly rather than through setString, so this result replaces
        // whatever the view showed before.
        view.text = TNGLanguageStoreManager.setLanguageSpanString(
            view.context,
            getString(
                I18n(
                    TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TIED_SERVICE_CONTENT,
                    R.string.transportation_card_list_dialog_ev2_remove_error_tied_service_content
                )
            ),
            listener
        )
    }

    /**
     * The edit-name dialog setters here cover the title and buttons. The hint text for the input
     * field is the editNameDialogInputText property further down.
     */
    fun setEditNameDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_POPUP_NAME_TITLE,
                R.string.transportation_card_detail_edit_dialog_title
            )
        )
    }

    /**
     * Shares its string resource with setRemoveCardDialogCancelButton but uses the edit-name popup
     * key.
     */
    fun setEditNameDialogCancelButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_POPUP_NAME_BUTTON_CANCEL,
                R.string.transportation_card_common_cancel
            )
        )
    }

    fun setEditNameDialogSaveButton(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_POPUP_NAME_BUTTON_SAVE,
                R.string.transportation_card_detail_edit_dialog_save
            )
        )
    }

    fun setDialogMaybeLater(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_MAYBE_LATER,
                R.string.transportation_card_common_maybe_later
            )
        )
    }

    /**
     * The coach mark setters come in pairs: balance, classic card and NFC-not-supported, each with
     * a title and a subtitle. They share one got-it button setter.
     */
    fun setCoachMarkButtonGotIt(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_BUTTON_GOT_IT,
                R.string.transportation_common_btn_got_it
            )
        )
    }

    fun setCoachMarkBalanceTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_BALANCE_TITLE,
                R.string.transportation_card_list_coachmark_title
            )
        )
    }

    fun setCoachMarkBalanceSubtitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_BALANCE_SUBTITLE,
                R.string.transportation_card_list_coachmark_subtitle
            )
        )
    }

    fun setCoachMarkClassicCardTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_CLASSIC_CARD_TITLE,
                R.string.transportation_card_list_coachmark_classic_card_title
            )
        )
    }

    fun setCoachMarkClassicCardSubtitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_CLASSIC_CARD_SUBTITLE,
                R.string.transportation_card_list_coachmark_classic_card_subtitle
            )
        )
    }

    fun setCoachMarkNfcNotSupportedTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_NFC_NOT_SUPPORTED_TITLE,
                R.string.transportation_card_list_coachmark_nfc_not_supported_title
            )
        )
    }

    fun setCoachMarkNfcNotSupportedSubtitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_COACHMARK_NFC_NOT_SUPPORTED_SUBTITLE,
                R.string.transportation_card_list_coachmark_nfc_not_supported_subtitle
            )
        )
    }

    /**
     * This uses this class's own key and resource. It is separate from the members forwarded
     * through IEv2CardListAddCardLimitI18n.
     */
    fun setAddCardLimitText(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_ADD_CARD_LIMIT,
                R.string.transportation_card_list_text_add_card_limit
            )
        )
    }

    /**
     * Picks one of two keys depending on whether an expiry date is available, then makes a single
     * setString call.
     */
    fun setTngCardExpiryDate(view: FontTextView, expiryDate: String?) {
        val mI18n: I18n
        // isNullOrEmpty does not trim. With null or "", the view gets the unavailable text with no
        // arguments. With " " (a single space), the check fails and the space is passed as the
        // argument.
        if (expiryDate.isNullOrEmpty()) {
            mI18n = I18n(
                TNG_CARD_TEXT_CARD_EXPIRY_DATE_UNAVAILABLE,
                R.string.transportation_card_list_ev2_card_expiry_date_unavailable
            )
        } else {
            // Inside this branch expiryDate is smart-cast to a non-null String, so the list passed
            // as the third I18n argument holds exactly one String value.
            mI18n = I18n(
                TNG_CARD_TEXT_CARD_EXPIRY_DATE,
                R.string.transportation_card_list_ev2_card_expiry_date,
                arrayListOf(expiryDate)
            )

        }
        // This single call serves both branches, because mI18n is assigned exactly once on each
        // path.
        setString(view, mI18n)
    }

    /**
     * Maps the card type code to one of two labels, classic or NFC.
     */
    fun setTngCardType(view: View,  cardType: String?) {
        val mI18n: I18n
        // The comparison is exact and case-sensitive. null, "" and "OTH" give the classic label,
        // while "oth", "NFC" or any other non-empty value gives the NFC label.
        if (cardType.isNullOrEmpty() || cardType == "OTH") {
            mI18n = I18n(
                TNG_CARD_TEXT_CARD_TYPE_CLASSIC,
                R.string.transportation_card_list_ev2_type_classic
            )
        } else {
            mI18n = I18n(
                TNG_CARD_TEXT_CARD_TYPE_NFC,
                R.string.transportation_card_list_ev2_type_nfc
            )
        }

        setString(view, mI18n)
    }

    /**
     * This shows the longer inactive-card tip. The short inactive label is set by
     * setTngCardTextCardInactive below, and the learn-more text is a separate property.
     */
    fun setTngCardTextCardInactiveTips(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_CARD_TIPS_INACTIVE_NO_RECENT_ACTIVITIES,
                R.string.transportation_card_list_text_card_tips_inactive
            )
        )
    }
    fun setTngCardTextCardInactive(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_CARD_TIPS_INACTIVE,
                R.string.transportation_card_list_card_inactive
            )
        )
    }

    /**
     * The menu entries (order status, e-refund and FAQ) are set one per view, each with its own
     * key.
     */
    fun setMenuOrderText(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_MENU_ORDER,
                R.string.transportation_card_list_text_menu_order
            )
        )
    }

    fun setMenuERefundText(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_MENU_E_REFUND,
                R.string.transportation_e_refund_tng_card_title
            )
        )
    }

    fun setFaqText(view: View) {
        setString(view, I18n(TNG_CARD_TEXT_FAQ, R.string.transportation_card_list_faq))
    }

    /**
     * The transaction section has three setters: the list title, the empty-list text and the
     * see-all button.
     */
    fun setTransactionListTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TRANSACTION_LIST_TITLE,
                R.string.transportation_card_list_transaction_list_title
            )
        )
    }

    fun setTransactionListNoTransaction(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TRANSACTION_LIST_NO_TRANSACTION,
                R.string.transportation_card_list_transaction_list_no_transaction
            )
        )
    }

    fun setTransactionListSeeAll(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TRANSACTION_LIST_SEE_ALL,
                R.string.transportation_card_list_transaction_list_see_all
            )
        )
    }

    /**
     * The reload button text uses a key in the tngcard.card group, like the card tips.
     */
    fun setTngCardButtonReload(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_BUTTON_RELOAD,
                R.string.transportation_card_list_btn_reload
            )
        )
    }

    /**
     * The add-card tip is separate from the add-card limit note set by setAddCardLimitText, and
     * each uses its own key.
     */
    fun setTngCardTextAddCardTips(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_TEXT_ADD_CARD_TIPS,
                R.string.transportation_card_list_text_add_card_tips
            )
        )
    }

    /**
     * Like the other String properties, this is recomputed on every read. It returns the terms
     * text for the consent checkbox, so the caller can combine it with tngPlusConsentCheckbox.
     */
    val tngPlusConsentTnc: String
        get() = getString(
            I18n(
                TNG_CARD_DIALOG_CHECKBOX_DATA_WITH_PLUS_TNC,
                R.string.transportation_tng_plus_consent_content_tnc
            )
        )

    /**
     * Returned as a String rather than set on a view, so the caller decides where the learn-more
     * text goes.
     */
    val tngCardTextCardInactiveTipsLearnMore: String
        get() = getString(
            I18n(
                TNG_CARD_TEXT_CARD_TIPS_INACTIVE_LEARN_MORE,
                R.string.transportation_card_list_text_card_tips_inactive_learn_more
            )
        )
    /**
     * The page title is fetched on each access, because this getter has no backing field.
     */
    val pageTitleText: String
        get() = getString(I18n(TNG_CARD_HEADER_TXT, R.string.transportation_card_title))
    /**
     * These two strings are returned for the option menu dialog, which is built outside this
     * class, so they are plain Strings rather than view setters.
     */
    val optionMenuDialogEditName: String
        get() = getString(
            I18n(
                TNG_CARD_OPTION_TEXT_EDIT_NAME,
                R.string.transportation_card_detail_menu_edit_name
            )
        )
    val optionMenuDialogRemoveCard: String
        get() = getString(
            I18n(
                TNG_CARD_OPTION_TEXT_REMOVE_CARD,
                R.string.transportation_card_detail_menu_remove_card
            )
        )
    /**
     * The general card tip and the view-balance tip are two separate keys, each read fresh on
     * every access.
     */
    val tngCardTextCardTips: String
        get() = getString(I18n(TNG_CARD_TEXT_CARD_TIPS, R.string.transportation_card_list_text_card_tips))
    val tngCardTextCardViewBalanceTips: String
        get() = getString(
            I18n(
                TNG_CARD_TEXT_CARD_TIPS_VIEW_BALANCE,
                R.string.transportation_card_list_text_card_tips_view_balance
            )
        )
    /**
     * This is the input text for the edit-name dialog, returned as a String for the caller to
     * apply.
     */
    val editNameDialogInputText: String
        get() = getString(
            I18n(
                TNG_CARD_POPUP_NAME_TEXT_PREFERRED_CARD_NAME,
                R.string.transportation_card_detail_edit_dialog_input_name
            )
        )
    /**
     * The success titles for editing a name and removing a card are returned as Strings for
     * whatever success dialog the caller shows.
     */
    val editNameSuccessDialogTitle: String
        get() = getString(
            I18n(
                TNG_CARD_EDIT_NAME_SAVED,
                R.string.transportation_card_detail_edit_dialog_success_saved
            )
        )
    val removeCardSuccessDialogTitle: String
        get() = getString(
            I18n(
                TNG_CARD_CARD_REMOVED_SUCCESS,
                R.string.transportation_card_detail_remove_dialog_success_title
            )
        )
    /**
     * The order-now and my-orders labels are returned as Strings for the caller to place.
     */
    val homeOrderNowButton: String
        get() = getString(
            I18n(
                HOME_ORDER_NOW_BUTTON,
                R.string.transportation_card_order_now_btn
            )
        )
    val homeMyOrdersButton: String
        get() = getString(
            I18n(
                HOME_MY_ORDERS_BUTTON,
                R.string.transportation_card_my_orders_btn
            )
        )

    /**
     * This is the only key written inline instead of as a companion constant, and its prefix is
     * profile rather than tngcard.
     */
    val eRefundFaqTitle: String
        get() = getString(
            I18n(
                "profile.item.erefund",
                R.string.transportation_e_refund_title
            )
        )

    /**
     * This title uses an e-refund FAQ resource but a key from the tngcard.faq group.
     */
    val ev2FaqTitle: String
        get() = getString(I18n(TNG_CARD_TEXT_FAQ_EV2_TITLE, R.string.transportation_e_refund_faq_ev2_title))

    /**
     * Holds every key used above except the inline one in eRefundFaqTitle. Most keys are private,
     * and six are public const vals that code outside this class can reference.
     */
    companion object {
        private const val TNG_CARD_HEADER_TXT = "tngcard.header.txt"
        private const val TNG_CARD_OPTION_TEXT_EDIT_NAME = "tngcard_option.text.edit_name"
        private const val TNG_CARD_OPTION_TEXT_REMOVE_CARD = "tngcard_option.text.remove_card"
        private const val TNG_CARD_TEXT_CARD_TIPS = "tngcard.card.tip"
        private const val TNG_CARD_TEXT_CARD_EXPIRY_DATE = "tngcard.card.expiry_date.tip"
        private const val TNG_CARD_TEXT_CARD_EXPIRY_DATE_UNAVAILABLE = "tngcard.card.tip.date_unavailable"
        private const val TNG_CARD_TEXT_CARD_TYPE_CLASSIC = "tngcard.card.type.card"
        private const val TNG_CARD_TEXT_CARD_TYPE_NFC = "tngcard.card.type.nfc_card"
        private const val TNG_CARD_TEXT_CARD_TIPS_VIEW_BALANCE = "tngcard.card.tip.view_balance"
        private const val TNG_CARD_TEXT_CARD_TIPS_INACTIVE = "tngcard.card.tip.inactive"
        private const val TNG_CARD_TEXT_CARD_TIPS_INACTIVE_NO_RECENT_ACTIVITIES = "tngcard.card.tip.no_recent_activities"
        private const val TNG_CARD_TEXT_CARD_TIPS_INACTIVE_LEARN_MORE = "tngcard.card.button.learn_more"
        private const val TNG_CARD_POPUP_NAME_TITLE = "tngcard_popup_name.title"
        private const val TNG_CARD_POPUP_NAME_TEXT_PREFERRED_CARD_NAME = "tngcard_popup_name.text.preferred_card_name"
        private const val TNG_CARD_POPUP_NAME_BUTTON_CANCEL = "tngcard_popup_name.button.cancel"
        private const val TNG_CARD_POPUP_NAME_BUTTON_SAVE = "tngcard_popup_name.button.save"
        private const val TNG_CARD_POPUP_BEFORE_BUTTON_CANCEL = "tngcard_popup_before.button.cancel"
        private const val TNG_CARD_POPUP_BEFORE_BUTTON_REMOVE = "tngcard_popup_before.button.remove"
        private const val TNG_CARD_DIALOG_MAYBE_LATER = "tngcard.dialog.button.maybe_later"
        // This key is public, unlike the surrounding keys, so other code can name it directly.
        const val TNG_CARD_DIALOG_TEXT_PERSONAL_DATA_CONSENT = "tngcard.dialog.text.presonal_data_consent"
        private const val TNG_CARD_DIALOG_CHECKBOX_DATA_WITH_PLUS = "tngcard.dialog.checkbox.data_with_plus"
        private const val TNG_CARD_DIALOG_CHECKBOX_DATA_WITH_PLUS_TNC = "tngcard.dialog.checkbox.data_with_plus-tnc"
        // This key is public, and no getter or setter in this class uses it.
        const val TNG_CARD_DIALOG_CHECKBOX_DATA_WITH_PLUS_CONTENT = "tngcard.dialog.checkbox.data_with_plus_content"
        // This key and the two after it are public, and the consent dialog setters in this class
        // also use them.
        const val TNG_CARD_DIALOG_CONSENT_TITLE = "tngcard.consent.title"
        const val TNG_CARD_DIALOG_CONSENT_CONTENT = "tngcard.consent.content"
        const val TNG_CARD_DIALOG_BUTTON_PROCEED = "tngcard.dialog.button.procced"
        private const val TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_TITLE = "tngcard.dialog.nfc_not_supported.title"
        private const val TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_CONTENT = "tngcard.dialog.nfc_not_supported.content"
        private const val TNG_CARD_DIALOG_NFC_NOT_SUPPORTED_BUTTON = "tngcard.dialog.nfc_not_supported.button"
        private const val TNG_CARD_DIALOG_ORDER_BUTTON = "tngcard.dialog.order.button.upgrade_now"
        private const val TNG_CARD_DIALOG_RELOAD_NOT_SUPPORTED_TITLE = "tngcard.dialog.reload_not_supported.title"
        private const val TNG_CARD_DIALOG_RELOAD_NOT_SUPPORTED_CONTENT = "tngcard.dialog.reload_not_supported.content"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_TITLE = "tngcard.dialog.remove_card.title"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_CONTENT = "tngcard.dialog.remove_card.content"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TITLE = "tngcard.dialog.remove_card.error.title"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_CONTENT = "tngcard.dialog.remove_card.error.content"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TIED_SERVICE_TITLE = "tngcard.dialog.remove_card.error.tied_service.title"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_TIED_SERVICE_CONTENT = "tngcard.dialog.remove_card.error.tied_service.content"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_TITLE = "tngcard.dialog.remove_card.error.refund_in_progress.title"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_CONTENT = "tngcard.dialog.remove_card.error.refund_in_progress.content"
        private const val TNG_CARD_DIALOG_REMOVE_CARD_ERROR_REFUND_IN_PROGRESS_CTA = "tngcard.dialog.remove_card.error.refund_in_progress.cta"
        // This is the only companion key whose value does not start with tngcard.
        private const val TNG_CARD_COACHMARK_BUTTON_GOT_IT = "guide.got_it.title"
        private const val TNG_CARD_COACHMARK_BALANCE_TITLE = "tngcard.coach_mark.title.view_balance"
        private const val TNG_CARD_COACHMARK_BALANCE_SUBTITLE = "tngcard.coach_mark.subtitle.view_balance"
        private const val TNG_CARD_COACHMARK_CLASSIC_CARD_TITLE = "tngcard.coach_mark.classic_card.title"
        private const val TNG_CARD_COACHMARK_CLASSIC_CARD_SUBTITLE = "tngcard.coach_mark.classic_card.subtitle"
        private const val TNG_CARD_COACHMARK_NFC_NOT_SUPPORTED_TITLE = "tngcard.coach_mark.nfc_not_supported.title"
        private const val TNG_CARD_COACHMARK_NFC_NOT_SUPPORTED_SUBTITLE = "tngcard.coach_mark.nfc_not_supported.subtitle"
        private const val TNG_CARD_TEXT_ADD_CARD_LIMIT = "tngcard.add_card.limit_note"
        private const val TNG_CARD_TEXT_ADD_CARD_TIPS = "tngcard.add_card.tip"
        private const val TNG_CARD_TEXT_MENU_ORDER = "tngcard.menu_list.check_status"
        private const val TNG_CARD_TEXT_MENU_E_REFUND = "tngcard.menu_list.erefund"
        private const val TNG_CARD_TEXT_FAQ = "tngcard.menu_list.faq"
        private const val TNG_CARD_TEXT_FAQ_EV2_TITLE = "tngcard.faq.ev2.title"
        private const val TNG_CARD_TRANSACTION_LIST_TITLE = "tngcard.transaction_list.title"
        private const val TNG_CARD_TRANSACTION_LIST_NO_TRANSACTION = "tngcard.transaction_list.no_transaction.tip"
        private const val TNG_CARD_TRANSACTION_LIST_SEE_ALL = "tngcard.transaction_list.button.see_all"
        private const val TNG_CARD_BUTTON_RELOAD = "tngcard.card.button.reload"
        // This key is public, and no getter or setter in this class uses it.
        const val TNG_CARD_DIALOG_LABEL_DATA_CONSENT_NOTE = "tngcard.dialog.label.data_consent_note"
        private const val TNG_CARD_EDIT_NAME_SAVED = "tngcard.dialog.edit_name.success.saved"
        private const val TNG_CARD_CARD_REMOVED_SUCCESS = "tngcard.dialog.remove_card.success.card_removed"
        private const val HOME_ORDER_NOW_BUTTON = "tngcard.list.order_now.btn"
        private const val HOME_MY_ORDERS_BUTTON = "tngcard.list.my_orders.btn"
    }
}
