/*
 * Connects the status view to its flow: init hands the flow to the view for rendering, the i18n
 * and tracker come straight from the flow, and the check balance request passes the card's number
 * and name onward.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

import my.com.dorrevia.common.presenter.BasePresenter

internal class CardReloadStatusPresenter(
    private val cardMfgNumber: String,
    private val cardName:String?,
    private val flow: CardReloadStatusFlow,
) : BasePresenter<CardReloadStatusContract.View>(), CardReloadStatusContract.Presenter {
    override fun init() {
        // Does nothing when no view is attached, since mView is read with a safe call.
        mView?.onInit(flow)
    }

    override fun navigateToCardTapBalance() {
        mView?.onShowCardTapBalanceScreen(cardMfgNumber,cardName)
    }

    override fun provideI18n(): CardReloadStatusI18n {
        return flow.provideI18n()
    }

    override fun provideTracker(page: Any): CardReloadStatusTracker {
        return flow.provideTracker(page)
    }
}
