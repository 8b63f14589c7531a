package my.com.dorrevia.transportation.card.ui.reload.status

import my.com.dorrevia.common.contract.IBase

/**
 * Contract between the card reload status page (success, pending, fail) and its presenter.
 */
internal interface CardReloadStatusContract {

    interface Presenter : IBase.Presenter<View> {
        fun init()

        fun navigateToCardTapBalance()

        fun provideI18n(): CardReloadStatusI18n

        fun provideTracker(page: Any): CardReloadStatusTracker
    }

    interface View : IBase.View {
        /**
         * Shows the status the flow stands for.
         */
        fun onInit(flow: CardReloadStatusFlow)

        fun onShowCardTapBalanceScreen(cardMfgNumber: String, cardName: String?)
    }
}
