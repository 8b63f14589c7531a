/*
 * Turns screen appearances and button taps on the card list page and its dialogs into analytics
 * events, with one public method for each event. Each method fills a parameter map for one of the
 * superclass's ct push calls, tagging appModule with tngCard and a pageView that names the screen
 * or dialog. Most methods then report a matching dotted spm id through spmExpose or spmClick. Show
 * methods pair a ct view event with spmExpose, most button methods pair ctPushEventClick with
 * spmClick, and card exposure goes through ctPushEventExposure. The class keeps no fields, and
 * nothing in it enforces an order between calls.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * Hands the page object straight to TransportationPageTracker. This class only chooses event
 * names, parameters and spm ids.
 */
@StabilityInferred(parameters = 0)
class Ev2CardListTracker(page: Any) : TransportationPageTracker(page) {
    companion object {
        /**
         * These two constants form the first put in every ct parameter map below, so every ct
         * event from this tracker carries appModule = tngCard. The constant names are spelled as
         * they stand; renaming them does not change the key that is sent.
         */
        private const val APP_MODLE = "appModule"
        private const val CARD_MODLE = "tngCard"

        /**
         * template page code
         */
        private const val CT_TNG_CARD_LIST_GAM_VIEW = "tngCardListGamView"
        /**
         * The view names serve as pageView values and, in most show methods, as the ct event name
         * too, so one constant feeds both fields. For example, onEditNameDialogShow sends the
         * event editCardNameView with pageView editCardNameView.
         */
        private const val CT_TNG_CARD_LIST_VIEW = "tngCardListView"
        private const val CT_DE_LINK_CARD_VIEW = "delinkCardView"
        private const val CT_DE_LINK_CARD_ERROR_VIEW = "delinkCardErrorView"
        private const val CT_UPGRADE_TNG_CARD_VIEW = "upgradeTngCardView"
        private const val CT_CLASSIC_RELOAD_VIEW = "classicReloadView"
        private const val CT_EV2_COACH_MARK_VIEW = "ev2CoachMarkView"
        private const val CT_NON_NFC_EV2_RELOAD_VIEW = "nonNfcEv2ReloadView"
        private const val CT_TNG_CARD_OPTIONS_VIEW = "tngCardOptionsView"
        private const val CT_PLUS_CONSENT_VIEW = "plusConsentView"
        private const val CT_EDIT_CARD_NAME_VIEW = "editCardNameView"
        private const val CT_TNG_CONSENT_VIEW = "tngConsentView"
        private const val CT_TNG_PLUS_CONSENT_VIEW = "tngPlusConsentView"

        /**
         * content type
         */
        private const val CT_TNG_CARD_TYPE = "tngCardType"
        /**
         * The expType tngCardType is shared by all three card exposures. Only these expName values
         * tell a classic card from an EV2 card on an NFC or non-NFC device.
         */
        private const val CT_CLASSIC_CARD_EXPOSURE = "classicCardExposure"
        private const val CT_EV2_CARD_NFC_DEVICE_EXPOSURE = "ev2CardNfcDeviceExposure"
        private const val CT_EV2_CARD_NON_NFC_DEVICE_EXPOSURE = "ev2CardNonNfcDeviceExposure"


        /**
         * These are event names for the GAM banner only. onAdsBannerClick passes tngCardClick to
         * plain ctPushEvent instead of using ctPushEventClick, and onAdsBannerExposure sends
         * tngCardView.
         */
        private const val CT_TNG_CARD_CLICK = "tngCardClick"
        private const val CT_TNG_CARD_VIEW = "tngCardView"

        /**
         * CLICKTYPE // CLICKNAME
         */
        private const val CT_GOT_IT = "gotIt" // BUTTON
        /**
         * balanceCheck is the clickName for both the coach mark balance button and the main page
         * balance button. Only pageView and the spm id separate the two events.
         */
        private const val CT_BALANCE_CHECK = "balanceCheck" // BUTTON
        private const val CT_PAYDIRECT_GOT_IT = "payDirectGotIt" // BUTTON

        /**
         * CLICKTYPE // BUTTON
         */
        private const val CT_SAVE = "save" // BUTTON
        /**
         * cancel is the clickName in five dialogs: edit name, onboarding, non-NFC reload, classic
         * reload and remove card. In ct data, only pageView tells these taps apart.
         */
        private const val CT_CANCEL = "cancel" // BUTTON
        private const val CT_REMOVE = "remove" // BUTTON
        private const val CT_NEXT = "next" // BUTTON
        /**
         * proceed is likewise shared by the proceed handlers of all three consent dialogs.
         */
        private const val CT_PROCEED = "proceed" // BUTTON
        private const val CT_UPGRADE_NOW = "upgradeNow" // BUTTON
        private const val CT_RELOAD = "reload" // BUTTON
        private const val CT_OPTIONS = "options" // BUTTON
        private const val CT_EDIT_NAME = "editName" // BUTTON
        private const val CT_REMOVE_CARD = "removeCard" // BUTTON
        /**
         * addCard1 comes from onMainPageCardListAddCardBtnClick and pairs with AddCardBtn.
         * addCard2 comes from the title bar handler and pairs with AddCardBtn2.
         */
        private const val CT_ADD_CARD_1 = "addCard1" // BUTTON
        private const val CT_ADD_CARD_2 = "addCard2" // BUTTON
        private const val CT_ORDER_TNG_CARD = "orderTngCard" // BUTTON
        private const val CT_FAQ = "faq" // BUTTON
        private const val CT_NON_NFC_DEVICE_BALANCE_CHECK = "nonNfcDeviceBalanceCheck" // BUTTON
        private const val CT_NON_NFC_DEVICE_RELOAD = "nonNfcDeviceReload" // BUTTON
        private const val CT_CLASSIC_RELOAD = "classicReload" // BUTTON
        private const val CT_SEE_ALL_TXN = "seeAllTransactions" // BUTTON
        /**
         * order is sent from the classic reload dialog, while orderTngCard comes from the main
         * page order button. A third value, orderCard, is written inline in
         * onMainPageOrderNowBtnClick.
         */
        private const val CT_ORDER = "order" // button
        private const val CT_FIND_OUT_MORE = "findOutMore" // button

        /**
         * TNGAPP.TNGCARD.DELINKCARD
         */
        private const val TNG_APP_TNG_CARD_DE_LINK_CARD = "TNGAPP.TNGCARD.DELINKCARD"
        /**
         * Each element id adds one segment to its screen id. For example,
         * TNGAPP.TNGCARD.DELINKCARD plus CancelBtn gives the id that onRemoveCardCancelBtnClick
         * reports, while onRemoveCardDialogShow exposes the bare screen id.
         */
        private const val TNG_APP_TNG_CARD_DE_LINK_CARD_CANCEL_BTN =
            "TNGAPP.TNGCARD.DELINKCARD.CancelBtn"
        private const val TNG_APP_TNG_CARD_DE_LINK_CARD_REMOVE_BTN =
            "TNGAPP.TNGCARD.DELINKCARD.RemoveBtn"

        /**
         * TNGAPP.TNGCARD.DELINKCARDERROR
         */
        private const val TNG_APP_TNG_CARD_DE_LINK_CARD_ERROR = "TNGAPP.TNGCARD.DELINKCARDERROR"
        /**
         * The constant is named OK, but its value ends in NextBtn, which matches the clickName
         * next sent with it in onRemoveCardErrorOkBtnClick.
         */
        private const val TNG_APP_TNG_CARD_DE_LINK_CARD_ERROR_OK_BTN =
            "TNGAPP.TNGCARD.DELINKCARDERROR.NextBtn"

        /**
         * TNGAPP.TNGCARD.FIRSTTIME
         */
        private const val TNG_APP_TNG_CARD_FIRST_TIME_UPGRADE_BTN =
            "TNGAPP.TNGCARD.FIRSTTIME.UpgradeBtn"
        private const val TNG_APP_TNG_CARD_FIRST_TIME_CANCEL_BTN =
            "TNGAPP.TNGCARD.FIRSTTIME.CancelBtn"
        /**
         * onEv2OnBoardingShow exposes this ONBOARDING id, while the upgrade and cancel buttons on
         * the same screen report FIRSTTIME ids. The screen and its buttons therefore sit under
         * different prefixes.
         */
        private const val TNG_APP_TNG_CARD_ON_BOARDING = "TNGAPP.TNGCARD.ONBOARDING"

        /**
         * TNGAPP.TNGCARD.MAINPAGE
         */
        private const val TNG_APP_TNG_CARD_MAIN_PAGE = "TNGAPP.TNGCARD.MAINPAGE"
        /**
         * onMainPageShow exposes the MAINPAGE screen id. The element ids from here to the referral
         * id are reported by the main page click handlers, except the three card ids, which the
         * private exposure helpers send.
         */
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_RELOAD_BTN = "TNGAPP.TNGCARD.MAINPAGE.ReloadBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_OPTIONS = "TNGAPP.TNGCARD.MAINPAGE.Options"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_VIEW_ALL_TXN =
            "TNGAPP.TNGCARD.MAINPAGE.ViewAllTransactions"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_ADD_CARD_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.AddCardBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_ADD_CARD_BTN_2 =
            "TNGAPP.TNGCARD.MAINPAGE.AddCardBtn2"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_ORDER_CARD_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.OrderCardBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_FAQ = "TNGAPP.TNGCARD.MAINPAGE.FAQ"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_NON_NFC_BALANCE_CHECK_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.NonNFCDeviceBalanceCheckBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_NON_NFC_RELOAD_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.NonNFCDeviceReloadBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_BALANCE_CHECK_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.BalanceCheckBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_BACK_BTN = "TNGAPP.TNGCARD.MAINPAGE.BackBtn"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_CLASSIC_CARD_RELOAD_BTN =
            "TNGAPP.TNGCARD.MAINPAGE.ClassicReloadBtn"
        /**
         * ev2CardExposure picks between this id and the NonNfc id below, using the same
         * nfcSupported flag that selects the ct expName.
         */
        private const val TNG_APP_TNG_CARD_EV2_CARD_NFC_DEVICE =
            "TNGAPP.TNGCARD.MAINPAGE.Ev2CardNfcDevice"
        private const val TNG_APP_TNG_CARD_EV2_CARD_NON_NFC_DEVICE =
            "TNGAPP.TNGCARD.MAINPAGE.Ev2CardNonNfcDevice"
        /**
         * Only classicCardExposure sends this id. onCardTypeExposure routes the types OTH, empty
         * and null to it.
         */
        private const val TNG_APP_TNG_CARD_CLASSIC_CARD = "TNGAPP.TNGCARD.MAINPAGE.ClassicCard"
        private const val TNG_APP_TNG_CARD_MAIN_PAGE_REFERRAL_LEARN_MORE =
            "TNGAPP.TNGCARD.MAINPAGE.ReferralLearnMore"

        /**
         * TNGAPP.TNGCARD.TNGCARDOPTIONS
         */
        private const val TNG_APP_TNG_CARD_TNG_CARD_OPTIONS =
            "TNGAPP.TNGCARD.TNGCARDOPTIONS"
        /**
         * The options dialog exposes TNGCARDOPTIONS. Its two buttons report these element ids, and
         * both carry pageView tngCardOptionsView.
         */
        private const val TNG_APP_TNG_CARD_TNG_CARD_OPTIONS_EDIT_NAME_BTN =
            "TNGAPP.TNGCARD.TNGCARDOPTIONS.EditNameBtn"
        private const val TNG_APP_TNG_CARD_TNG_CARD_OPTIONS_REMOVE_CARD_BTN =
            "TNGAPP.TNGCARD.TNGCARDOPTIONS.RemoveCardBtn"

        /**
         * TNGAPP.TNGCARD.CLASSICRELOAD
         */
        private const val TNG_APP_TNG_CARD_CLASSIC_RELOAD = "TNGAPP.TNGCARD.CLASSICRELOAD"
        /**
         * The CLASSICRELOAD ids are used by the handlers named onReloadNotSupportedDialog*, not by
         * onMainPageClassicCardReloadBtnClick, which reports a MAINPAGE id.
         */
        private const val TNG_APP_TNG_CARD_CLASSIC_RELOAD_ORDER_BTN =
            "TNGAPP.TNGCARD.CLASSICRELOAD.OrderBtn"
        private const val TNG_APP_TNG_CARD_CLASSIC_RELOAD_CANCEL_BTN =
            "TNGAPP.TNGCARD.CLASSICRELOAD.CancelBtn"

        /**
         * TNGAPP.TNGCARD.EV2COACHMARK
         */
        private const val TNG_APP_TNG_CARD_EV2_COACH_MARK = "TNGAPP.TNGCARD.EV2COACHMARK"
        /**
         * All three coach mark button ids hang off the single EV2COACHMARK screen id, which
         * onBalanceCoachMarkShow exposes.
         */
        private const val TNG_APP_TNG_CARD_EV2_COACH_MARK_PAYDIRECT_GOT_IT_BTN =
            "TNGAPP.TNGCARD.EV2COACHMARK.PayDirectGotItBtn"
        private const val TNG_APP_TNG_CARD_EV2_COACH_MARK_BALANCE_CHECK_BTN =
            "TNGAPP.TNGCARD.EV2COACHMARK.BalanceCheckBtn"
        private const val TNG_APP_TNG_CARD_EV2_COACH_MARK_GOT_IT_BTN =
            "TNGAPP.TNGCARD.EV2COACHMARK.GotItBtn"

        /**
         * TNGAPP.TNGCARD.NONNFCEV2RELOAD
         */
        private const val TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD = "TNGAPP.TNGCARD.NONNFCEV2RELOAD"
        /**
         * The onNfcNotSupportedDialog* handlers report these ids, with pageView
         * nonNfcEv2ReloadView.
         */
        private const val TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD_FIND_OUT_MORE_BTN =
            "TNGAPP.TNGCARD.NONNFCEV2RELOAD.FindOutMoreBtn"
        private const val TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD_CANCEL_BTN =
            "TNGAPP.TNGCARD.NONNFCEV2RELOAD.CancelBtn"

        /**
         * TNGAPP.TNGCARD.PLUSCONSENT
         */
        private const val TNG_APP_TNG_CARD_PLUS_CONSENT = "TNGAPP.TNGCARD.PLUSCONSENT"
        /**
         * The consent proceed ids end in Proceed with no Btn suffix, unlike the other button ids
         * in this table.
         */
        private const val TNG_APP_TNG_CARD_PLUS_CONSENT_PROCEED_BTN =
            "TNGAPP.TNGCARD.PLUSCONSENT.Proceed"

        /**
         * TNGAPP.TNGCARD.EDITCARDNAME
         */
        private const val TNG_APP_TNG_CARD_EDIT_CARD_NAME = "TNGAPP.TNGCARD.EDITCARDNAME"
        /**
         * The edit name dialog's save and cancel handlers report these ids under pageView
         * editCardNameView.
         */
        private const val TNG_APP_TNG_CARD_EDIT_CARD_NAME_SAVE_BTN =
            "TNGAPP.TNGCARD.EDITCARDNAME.SaveBtn"
        private const val TNG_APP_TNG_CARD_EDIT_CARD_NAME_CANCEL_BTN =
            "TNGAPP.TNGCARD.EDITCARDNAME.CancelBtn"

        /**
         * TNGAPP.TNGCARD.TNGCONSENT
         */
        private const val TNG_APP_TNG_CARD_TNG_CONSENT = "TNGAPP.TNGCARD.TNGCONSENT"
        /**
         * The TNG consent and TNG Plus consent dialogs have separate screen ids and view names,
         * although both send clickName proceed.
         */
        private const val TNG_APP_TNG_CARD_TNG_CONSENT_PROCEED_BTN =
            "TNGAPP.TNGCARD.TNGCONSENT.Proceed"

        /**
         * TNGAPP.TNGCARD.TNGPLUSCONSENT
         */
        private const val TNG_APP_TNG_CARD_TNG_PLUS_CONSENT = "TNGAPP.TNGCARD.TNGPLUSCONSENT"
        private const val TNG_APP_TNG_CARD_TNG_PLUS_CONSENT_PROCEED_BTN =
            "TNGAPP.TNGCARD.TNGPLUSCONSENT.Proceed"
    }

    /**
     * Reports a classic card shown in the list. The exposure event carries pageView
     * tngCardListView, expType tngCardType and expName classicCardExposure, and the ClassicCard
     * spm id follows. Its only caller is onCardTypeExposure.
     */
    private fun classicCardExposure() {
        ctPushEventExposure {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("expType", CT_TNG_CARD_TYPE)
            it.put("expName", CT_CLASSIC_CARD_EXPOSURE)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_CLASSIC_CARD)
    }

    /**
     * nfcSupported picks the expName and the spm id in parallel, so the ct and spm events always
     * agree. true gives ev2CardNfcDeviceExposure with Ev2CardNfcDevice, and false gives the NonNfc
     * pair.
     */
    private fun ev2CardExposure(nfcSupported: Boolean) {
        ctPushEventExposure {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("expType", CT_TNG_CARD_TYPE)
            it.put(
                "expName",
                if (nfcSupported) CT_EV2_CARD_NFC_DEVICE_EXPOSURE else CT_EV2_CARD_NON_NFC_DEVICE_EXPOSURE
            )
        }
        spmExpose(
            spmId = if (nfcSupported) TNG_APP_TNG_CARD_EV2_CARD_NFC_DEVICE else TNG_APP_TNG_CARD_EV2_CARD_NON_NFC_DEVICE
        )
    }


    /**
     * This handler differs from the other click handlers. It calls ctPushEvent with tngCardClick,
     * uses the GAM list view as pageView, sets clickType to GAMbanner, and reports an inline spm
     * id under TNGAPP.TNGCARDS rather than TNGAPP.TNGCARD.
     */
    fun onAdsBannerClick() {
        ctPushEvent(CT_TNG_CARD_CLICK) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_GAM_VIEW)
            it.put("clickType", "GAMbanner")
            it.put("clickName", "tngCardBanner")
        }
        spmClick(spmId = "TNGAPP.TNGCARDS.CLICK.GAMBanner")
    }

    /**
     * onAdsBannerExposure
     */
    fun onAdsBannerExposure() {
        // Here the event name tngCardView differs from the pageView tngCardListGamView, unlike the
        // other show methods. The spm id is also written inline.
        ctPushEvent(CT_TNG_CARD_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_GAM_VIEW)
        }
        spmExpose(spmId = "TNGAPP.TNGCARDS.VIEW.GAMBanner")
    }

    /**
     * onBalanceCoachMarkBalanceCheckBtnClick
     */
    fun onBalanceCoachMarkBalanceCheckBtnClick() {
        // The three coach mark click handlers share pageView ev2CoachMarkView. They differ only by
        // clickName (balanceCheck, gotIt, payDirectGotIt) and by spm element.
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EV2_COACH_MARK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_BALANCE_CHECK)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_EV2_COACH_MARK_BALANCE_CHECK_BTN)
    }


    /**
     * The generic got-it button on the coach mark sends gotIt. The pay direct button sends
     * payDirectGotIt through onPayDirectCoachMarkGotItBtnClick.
     */
    fun onBalanceCoachMarkGotItBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EV2_COACH_MARK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_GOT_IT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_EV2_COACH_MARK_GOT_IT_BTN)
    }

    /**
     * onBalanceCoachMarkShow
     */
    fun onBalanceCoachMarkShow() {
        // The method name mentions balance, but it exposes the shared EV2COACHMARK screen, the
        // same one the pay direct got-it click belongs to.
        ctPushEvent(CT_EV2_COACH_MARK_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EV2_COACH_MARK_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_EV2_COACH_MARK)
    }

    /**
     * onCardTypeExposure
     */
    fun onCardTypeExposure(cardType: String?, nfcSupported: Boolean) {
        // Matching is exact and case sensitive. "EV2" goes to the EV2 helper. "OTH", an empty
        // string or null goes to the classic helper, and nfcSupported is then ignored. Any other
        // value sends nothing. For example, ("EV2", false) sends ev2CardNonNfcDeviceExposure with
        // Ev2CardNonNfcDevice, (null, true) sends the classic exposure, and ("ev2", true) sends
        // nothing.
        when (cardType) {
            "EV2" -> ev2CardExposure(nfcSupported)
            "OTH", "", null -> classicCardExposure()
            else -> {
            }
        }
    }

    /**
     * This is the cancel tap in the edit name dialog. It shares clickName cancel with four other
     * dialogs, but its pageView is editCardNameView.
     */
    fun onEditNameDialogCancelBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EDIT_CARD_NAME_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_EDIT_CARD_NAME_CANCEL_BTN)
    }

    /**
     * The save tap reports EDITCARDNAME.SaveBtn, and its pageView matches the dialog exposed by
     * onEditNameDialogShow.
     */
    fun onEditNameDialogSaveBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EDIT_CARD_NAME_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SAVE)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_EDIT_CARD_NAME_SAVE_BTN)
    }

    fun onEditNameDialogShow() {
        ctPushEvent(CT_EDIT_CARD_NAME_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EDIT_CARD_NAME_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_EDIT_CARD_NAME)
    }

    /**
     * The onboarding cancel tap carries pageView upgradeTngCardView and reports the FIRSTTIME
     * cancel id.
     */
    fun onEv2OnBoardingCancelBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_UPGRADE_TNG_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_FIRST_TIME_CANCEL_BTN)
    }

    /**
     * The ct event name and pageView are both upgradeTngCardView, but the spm id is ONBOARDING
     * rather than FIRSTTIME.
     */
    fun onEv2OnBoardingShow() {
        ctPushEvent(CT_UPGRADE_TNG_CARD_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_UPGRADE_TNG_CARD_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_ON_BOARDING)
    }

    /**
     * The upgrade tap sends clickName upgradeNow and reports the FIRSTTIME upgrade id.
     */
    fun onEv2OnBoardingUpgradeBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_UPGRADE_TNG_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_UPGRADE_NOW)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_FIRST_TIME_UPGRADE_BTN)
    }

    /**
     * Only an spm click is reported here. No ct event is pushed, so the back tap appears in spm
     * data alone.
     */
    fun onMainPageBackBtnClick() {
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_BACK_BTN)
    }

    /**
     * onMainPageBalanceCheckBtnClick
     */
    fun onMainPageBalanceCheckBtnClick() {
        // This is the main page balance check on NFC devices. The non-NFC variant below sends
        // nonNfcDeviceBalanceCheck with its own spm id.
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_BALANCE_CHECK)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_BALANCE_CHECK_BTN)
    }

    /**
     * This is the add button inside the card list. It is kept apart from the title bar add button
     * through addCard1 and AddCardBtn.
     */
    fun onMainPageCardListAddCardBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_ADD_CARD_1)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_ADD_CARD_BTN)
    }

    /**
     * The classic reload tap on the main page reports MAINPAGE.ClassicReloadBtn. The dialog that
     * may follow has its own CLASSICRELOAD events.
     */
    fun onMainPageClassicCardReloadBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CLASSIC_RELOAD)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_CLASSIC_CARD_RELOAD_BTN)
    }

    fun onMainPageFaqClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_FAQ)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_FAQ)
    }

    /**
     * Only the ct click is pushed, with the inline clickName myOrders. No spm id is reported for
     * this tap.
     */
    fun onMainPageMyOrdersBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", "myOrders")
        }
    }

    /**
     * Both non-NFC handlers keep pageView tngCardListView. Only clickName and the spm element mark
     * the device case.
     */
    fun onMainPageNonNfcBalanceCheckBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NON_NFC_DEVICE_BALANCE_CHECK)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_NON_NFC_BALANCE_CHECK_BTN)
    }

    /**
     * The non-NFC reload tap pairs nonNfcDeviceReload with MAINPAGE.NonNFCDeviceReloadBtn.
     */
    fun onMainPageNonNfcReloadBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NON_NFC_DEVICE_RELOAD)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_NON_NFC_RELOAD_BTN)
    }

    /**
     * The options tap on the main page. The dialog it leads to is reported separately by
     * onManagementDialogShow.
     */
    fun onMainPageOptionsClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_OPTIONS)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_OPTIONS)
    }

    /**
     * Sends orderTngCard with MAINPAGE.OrderCardBtn. Compare onMainPageOrderNowBtnClick, which
     * sends only a ct click named orderCard.
     */
    fun onMainPageOrderBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_ORDER_TNG_CARD)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_ORDER_CARD_BTN)
    }

    /**
     * Only the ct click is pushed, with the inline clickName orderCard, and no spm id is reported.
     */
    fun onMainPageOrderNowBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", "orderCard")
        }
    }

    /**
     * The main page reload tap pairs reload with MAINPAGE.ReloadBtn.
     */
    fun onMainPageReloadBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_RELOAD)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_RELOAD_BTN)
    }

    /**
     * onMainPageShow
     */
    fun onMainPageShow() {
        // The ct event name and pageView are both tngCardListView. Card exposures on this page
        // reuse the same pageView.
        ctPushEvent(CT_TNG_CARD_LIST_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_MAIN_PAGE)
    }

    /**
     * The add button in the title bar sends addCard2 and AddCardBtn2, so it is counted apart from
     * the in-list add button.
     */
    fun onMainPageTitleBarAddCardBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_ADD_CARD_2)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_ADD_CARD_BTN_2)
    }

    /**
     * onMainPageViewAllTxnClick
     */
    fun onMainPageViewAllTxnClick() {
        // The view-all tap sends seeAllTransactions, while the spm element is named
        // ViewAllTransactions.
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SEE_ALL_TXN)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_VIEW_ALL_TXN)
    }

    /**
     * onManagementDialogShow
     */
    fun onManagementDialogShow() {
        // Exposes the options dialog. The edit name and remove card taps below share its pageView
        // tngCardOptionsView.
        ctPushEvent(CT_TNG_CARD_OPTIONS_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_OPTIONS_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_TNG_CARD_OPTIONS)
    }

    /**
     * The edit name option opens a flow whose dialog has its own EDITCARDNAME events.
     */
    fun onManagementEditNameBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_OPTIONS_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_EDIT_NAME)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_TNG_CARD_OPTIONS_EDIT_NAME_BTN)
    }

    /**
     * The remove card option is followed, in its own events, by the DELINKCARD dialog handlers.
     */
    fun onManagementRemoveCardBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_OPTIONS_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_REMOVE_CARD)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_TNG_CARD_OPTIONS_REMOVE_CARD_BTN)
    }

    /**
     * The referral tap is counted on the list page, with the inline clickName referralLearnMore
     * and the MAINPAGE.ReferralLearnMore spm id.
     */
    fun onMgmLearnMoreClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "button")
            it.put("clickName", "referralLearnMore")
        }
        spmClick(spmId = TNG_APP_TNG_CARD_MAIN_PAGE_REFERRAL_LEARN_MORE)
    }

    /**
     * clickType is banner rather than button, pageView is the list view rather than the GAM view,
     * and no spm id is reported. This keeps it apart from onAdsBannerClick, which shares clickName
     * tngCardBanner.
     */
    fun onMidBannerClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CARD_LIST_VIEW)
            it.put("clickType", "banner")
            it.put("clickName", "tngCardBanner")
        }
    }

    /**
     * This is the cancel tap in the non-NFC reload dialog, under pageView nonNfcEv2ReloadView.
     */
    fun onNfcNotSupportedDialogCancelBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_NON_NFC_EV2_RELOAD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD_CANCEL_BTN)
    }

    /**
     * Sends findOutMore with NONNFCEV2RELOAD.FindOutMoreBtn.
     */
    fun onNfcNotSupportedDialogFindOutMoreBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_NON_NFC_EV2_RELOAD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_FIND_OUT_MORE)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD_FIND_OUT_MORE_BTN)
    }

    /**
     * Exposes the non-NFC reload dialog. Its event name and pageView are both nonNfcEv2ReloadView.
     */
    fun onNfcNotSupportedDialogShow() {
        ctPushEvent(CT_NON_NFC_EV2_RELOAD_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_NON_NFC_EV2_RELOAD_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_NON_NFC_EV2_RELOAD)
    }

    /**
     * The pay direct got-it tap shares the coach mark pageView with the balance coach mark
     * buttons.
     */
    fun onPayDirectCoachMarkGotItBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_EV2_COACH_MARK_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_PAYDIRECT_GOT_IT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_EV2_COACH_MARK_PAYDIRECT_GOT_IT_BTN)
    }

    /**
     * onPlusConsentDialogProceedBtnClick
     */
    fun onPlusConsentDialogProceedBtnClick() {
        // The plus consent proceed tap uses plusConsentView. This is separate from
        // tngPlusConsentView, which onTngPlusConsentDialogProceedBtnClick uses.
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_PLUS_CONSENT_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_PROCEED)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_PLUS_CONSENT_PROCEED_BTN)
    }

    /**
     * onPlusConsentDialogShow
     */
    fun onPlusConsentDialogShow() {
        ctPushEvent(CT_PLUS_CONSENT_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_PLUS_CONSENT_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_PLUS_CONSENT)
    }

    /**
     * The handlers named onReloadNotSupportedDialog* carry pageView classicReloadView and
     * CLASSICRELOAD spm ids.
     */
    fun onReloadNotSupportedDialogCancelBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_CLASSIC_RELOAD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_CLASSIC_RELOAD_CANCEL_BTN)
    }

    /**
     * Sends clickName order, not the main page's orderTngCard, so orders from this dialog can be
     * counted apart.
     */
    fun onReloadNotSupportedDialogOrderBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_CLASSIC_RELOAD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_ORDER)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_CLASSIC_RELOAD_ORDER_BTN)
    }

    /**
     * onReloadNotSupportedDialogShow
     */
    fun onReloadNotSupportedDialogShow() {
        // Exposes the classic reload dialog, whose event name and pageView are both
        // classicReloadView.
        ctPushEvent(CT_CLASSIC_RELOAD_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_CLASSIC_RELOAD_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_CLASSIC_RELOAD)
    }

    /**
     * The remove card dialog's cancel tap uses pageView delinkCardView and DELINKCARD.CancelBtn.
     */
    fun onRemoveCardCancelBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_DE_LINK_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_DE_LINK_CARD_CANCEL_BTN)
    }

    /**
     * Exposes the remove card dialog under the delink names used throughout this group.
     */
    fun onRemoveCardDialogShow() {
        ctPushEvent(CT_DE_LINK_CARD_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_DE_LINK_CARD_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_DE_LINK_CARD)
    }

    /**
     * The error dialog has its own view name, delinkCardErrorView, separate from the remove card
     * dialog.
     */
    fun onRemoveCardErrorDialogShow() {
        ctPushEvent(CT_DE_LINK_CARD_ERROR_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_DE_LINK_CARD_ERROR_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_DE_LINK_CARD_ERROR)
    }

    /**
     * Sends clickName next, which matches the NextBtn id.
     */
    fun onRemoveCardErrorOkBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_DE_LINK_CARD_ERROR_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_DE_LINK_CARD_ERROR_OK_BTN)
    }

    /**
     * The remove tap sends clickName remove, while the options dialog's earlier tap sent
     * removeCard.
     */
    fun onRemoveCardRemoveBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_DE_LINK_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_REMOVE)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_DE_LINK_CARD_REMOVE_BTN)
    }

    /**
     * The TNG consent proceed tap sends proceed under tngConsentView.
     */
    fun onTngConsentDialogProceedBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CONSENT_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_PROCEED)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_TNG_CONSENT_PROCEED_BTN)
    }

    /**
     * Exposes the TNG consent dialog through TNGCONSENT.
     */
    fun onTngConsentDialogShow() {
        ctPushEvent(CT_TNG_CONSENT_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_CONSENT_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_TNG_CONSENT)
    }

    /**
     * The TNG Plus consent proceed tap sends proceed under tngPlusConsentView.
     */
    fun onTngPlusConsentDialogProceedBtnClick() {
        ctPushEventClick {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_PLUS_CONSENT_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_PROCEED)
        }
        spmClick(spmId = TNG_APP_TNG_CARD_TNG_PLUS_CONSENT_PROCEED_BTN)
    }

    /**
     * Exposes the TNG Plus consent dialog. Its view and id are separate from those of both other
     * consent dialogs.
     */
    fun onTngPlusConsentDialogShow() {
        ctPushEvent(CT_TNG_PLUS_CONSENT_VIEW) {
            it.put(APP_MODLE, CARD_MODLE)
            it.put("pageView", CT_TNG_PLUS_CONSENT_VIEW)
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_TNG_PLUS_CONSENT)
    }
}
