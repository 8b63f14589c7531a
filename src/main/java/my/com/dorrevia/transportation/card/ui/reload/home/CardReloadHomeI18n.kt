/*
 * Provides the localized texts for the card reload home screen, pairing each translation key with
 * an Android string resource. Four i18n interfaces are implemented by Kotlin delegation, so their
 * methods are answered by the injected or default instances. The screen's own texts go through the
 * inherited setString and getString or the imported translate. The set methods write text into a
 * given view, and the get methods return strings for messages and labels. clear resets the
 * inherited state first and then two of the delegates.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import android.view.View

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.api.common.ITopupPayI18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddDialogEKycI18n
import my.com.dorrevia.transportation.card.ui.add.IEv2CardAddDialogEKycI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.Ev2CardListTngCardNameI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.IEv2CardListTngCardNameI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Every parameter has a default, so the class can be built with no arguments, and any one delegate
 * can be swapped by passing another implementation. The top-up one defaults to whatever
 * Hummingbird.provide returns for ITopupPayI18n.
 */
internal class CardReloadHomeI18n(
    private val dialogEKycI18n: IEv2CardAddDialogEKycI18n = Ev2CardAddDialogEKycI18n(),
    private val insufficientBalanceI18n: ITopupPayI18n = Hummingbird.provide(ITopupPayI18n::class.java),
    private val reloadHomeTitleI18n: ICardReloadHomeTitleI18n = CardReloadHomeTitleI18n(),
    private val tngCardNameI18n: IEv2CardListTngCardNameI18n = Ev2CardListTngCardNameI18n(),
) : TransportationI18nLifecycleObserver(), IEv2CardAddDialogEKycI18n by dialogEKycI18n, ITopupPayI18n by insufficientBalanceI18n,
    ICardReloadHomeTitleI18n by reloadHomeTitleI18n,
    IEv2CardListTngCardNameI18n by tngCardNameI18n {

    /**
     * Calls super first, then clears only the e-KYC dialog and card-name delegates. The top-up and
     * title delegates are not reset here.
     */
    override fun clear() {
        super.clear()
        dialogEKycI18n.clear()
        tngCardNameI18n.clear()
    }

    /**
     * Writes the reload button text into the given view through the inherited setString, keyed by
     * a private constant.
     */
    fun setBtnReloadNow(view: View) {
        setString(
            view = view,
            i18n = I18n(
                TNG_CARD_RELOAD_HOME_BTN_RELOAD_NOW,
                R.string.transportation_card_reload_home_btn_reload_now
            )
        )
    }

    fun setHistoryBalanceTitle(view: View) {
        setString(
            view = view,
            i18n = I18n(
                TNG_CARD_RELOAD_HOME_HISTORY_BALANCE_TITLE,
                R.string.transportation_card_reload_home_history_balance_title
            )
        )
    }

    /**
     * Unlike the other getters, these two pass literal keys to translate instead of building an
     * I18n for getString.
     */
    fun getPpuDisabledErrorContent(): String =
        translate(
            "tngcard.reload.home.ppu_disabled_error.content",
            R.string.transportation_card_reload_home_ppu_disabled_error_content
        )

    fun getPpuDisabledErrorTitle(): String =
        translate(
            "tngcard.reload.home.ppu_disabled_error.title",
            R.string.transportation_card_reload_home_ppu_disabled_error_title
        )

    /**
     * Each amount getter builds a fresh I18n per call and returns getString's result directly.
     */
    fun getAmountMessageMaxCard(): String =
        getString(
            I18n(
                TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MAX_CARD,
                R.string.transportation_card_reload_home_amount_message_max_card
            )
        )

    fun getAmountMessageMaxReloadAmount(): String =
        getString(
            I18n(
                TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MAX_RELOAD_AMOUNT,
                R.string.transportation_card_reload_home_amount_message_max_reload_amount
            ),
        )

    fun getAmountMessageMin(): String =
        getString(
            I18n(
                TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MIN,
                R.string.transportation_card_reload_home_amount_message_min
            ),
        )

    fun getDenominationLabelOther(): String =
        getString(
            I18n(
                TNG_CARD_RELOAD_HOME_DENOMINATION_LABEL_OTHER,
                R.string.transportation_card_reload_home_denomination_label_other
            ),
        )

    /**
     * Forwards explicitly to tngCardNameI18n, pinning which object answers this call.
     */
    override fun getTngCardDefaultName(): String = tngCardNameI18n.getTngCardDefaultName()

    companion object {
        // The button and history keys are private, used only by the set methods above.
        private const val TNG_CARD_RELOAD_HOME_BTN_RELOAD_NOW =
            "tngcard.reload.home.btn.reload_now"
        private const val TNG_CARD_RELOAD_HOME_HISTORY_BALANCE_TITLE =
            "tngcard.reload.home.history.balance.title"
        // These keys are public constants, so code outside this class can refer to the same keys.
        const val TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MIN =
            "tngcard.reload.home.amount.message.min"
        const val TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MAX_CARD =
            "tngcard.reload.home.amount.message.max.card"
        const val TNG_CARD_RELOAD_HOME_AMOUNT_MESSAGE_MAX_RELOAD_AMOUNT =
            "tngcard.reload.home.amount.message.max.reload_amount"

        const val TNG_CARD_RELOAD_HOME_AMOUNT_HINT = "tngcard.reload.home.amount.hint"
        const val TNG_CARD_RELOAD_HOME_DENOMINATION_LABEL_OTHER =
            "tngcard.reload.home.denomination.label.other"
    }
}
