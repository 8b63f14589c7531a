/*
 * Loads the user's saved credit and debit cards for auto reload and turns them into a sectioned
 * list for the view. It also deletes cards and opens the add-card page. getBankCardList makes an
 * asynchronous request and shows loading while it runs. On success it hands the channels to
 * setCardView, which reports the card count and whether the card maximum is reached, then has
 * initBankCardView build the rows. Rows come in this order: a debit header and debit cards, a
 * credit header and credit cards, then add-card rows. deleteCard suspends, reports a handled
 * failure to the view, and returns whether the deletion succeeded.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadBankCardList
import my.com.dorrevia.funding.reload.autoreload.model.BankCardDetails
import my.com.dorrevia.funding.reload.autoreload.model.BankCardHeader
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadBankCardListMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.utils.BankCardUtils
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivity
import my.com.dorrevia.funding.reload.domain.DeleteCardUseCase
import my.com.dorrevia.funding.rpc.model.CashierCardListResult
import my.com.dorrevia.ewallet.h5.PPUEnterHelper

class AutoReloadBankCardPresenter(
    private val autoReloadService: IAutoReloadService,
    private val deleteCardUseCase: DeleteCardUseCase = DeleteCardUseCase(),
    private val multiLangProvider: AutoReloadBankCardListMultiLanguageProvider
) : BasePresenter<IAutoReloadBankCardList.View>(), IAutoReloadBankCardList.Presenter {
    private val bankCardUtils = BankCardUtils()

    override fun getBankCardList() {
        // The first argument names the auto reload scenario, and the second asks for both credit
        // and debit card types in one comma-separated value.
        autoReloadService.getAutoReloadCardList("autoReload", "CREDIT,DEBIT")
            .enqueue(object : RpcListener<CashierCardListResult> {
                override fun onStart() {
                    mView?.showLoading()
                }

                override fun onFinish() {
                    mView?.hideLoading()
                }

                override fun onSuccess(result: CashierCardListResult) {
                    // A null channel list counts as a failure and shows the generic error text,
                    // while an empty list still goes through setCardView.
                    result.channels?.let {
                        setCardView(it)
                    } ?: run {
                        mView?.toastErrorMessage(multiLangProvider.getMpaasErrorMsg())
                    }
                }

                override fun onFailure(cause: RpcApiException) {
                    // Limit errors put the view into its limit state with true, and any other
                    // error toasts the exception message after toValidString converts it.
                    if (isLimitError(cause)) {
                        mView?.onLimit(true)
                    } else {
                        mView?.toastErrorMessage(cause.message.toValidString())
                    }
                }
            })
    }

    override suspend fun deleteCard(channelsBean: FundChannels): Boolean {
        mView?.showLoading()
        // Starts as true so a use case call that returns normally reports success. Only
        // DeleteCardFailedException sets it to false; any other exception propagates after the
        // finally block runs.
        var resultSuccess = true
        try {
            deleteCardUseCase.invoke(channelsBean)
        } catch (e: DeleteCardUseCase.DeleteCardFailedException) {
            resultSuccess = false
            mView?.showDeleteCardFailed()
        } finally {
            // Runs on success, on a handled failure and on an escaping exception, so the loading
            // indicator is hidden in every case.
            mView?.hideLoading()
        }
        return resultSuccess
    }

    private fun setCardView(channelsCardList: List<FundChannels>) {
        val newCardlist = bankCardUtils.getNewCardList(channelsCardList)
        val cardList = bankCardUtils.getCardList(channelsCardList)
        // The max-card flag is true when getNewCardList returns nothing, meaning no add-card
        // option is left. The count passed is the size of getCardList's result.
        mView?.initMaxCardAddedView(cardList.size, isMaxBankCard = newCardlist.isEmpty())
        initBankCardView(cardList)
    }

    private fun initBankCardView(cardList: List<FundChannels>) {
        val dataList = arrayListOf<MultiItemEntity>()
        val debitCardList = arrayListOf<BankCardDetails>()
        val creditCardList = arrayListOf<BankCardDetails>()
        val addCardList = arrayListOf<BankCardDetails>()

        for (card in cardList) {
            // The checks run in this order, so a card that matches several of them lands only in
            // the first matching group. A card that matches none produces no row.
            when {
                bankCardUtils.isSavedDebitCard(card) -> {
                    debitCardList.add(createSaveCardModel(card))
                }

                bankCardUtils.isSavedCreditCard(card) -> {
                    creditCardList.add(createSaveCardModel(card))
                }

                bankCardUtils.isNewCard(card) -> {
                    addCardList.add(createNewCardModel(card))
                }
            }
        }

        // A header is added only for a non-empty group. For example, a user with two credit cards
        // and no debit cards sees one credit header followed by two card rows.
        if (debitCardList.isNotEmpty()) {
            dataList.add(
                BankCardHeader(
                    translate(
                        "reload.header.debit",
                        R.string.fund_debit_card
                    )
                )
            )
        }

        dataList.addAll(debitCardList)

        if (creditCardList.isNotEmpty()) {
            dataList.add(
                BankCardHeader(
                    translate(
                        "reload.header.credit",
                        R.string.fund_credit_card
                    )
                )
            )
        }
        dataList.addAll(creditCardList)
        // Add-card rows go last, with no header of their own.
        dataList.addAll(addCardList)

        mView?.refreshList(dataList)
    }

    /**
     * Add-card rows use item type 2 and are never preselected; saved cards use item type 1.
     */
    private fun createNewCardModel(card: FundChannels): BankCardDetails {
        return BankCardDetails(
            itemType = 2,
            cardLogo = R.drawable.add_bank,
            content = multiLangProvider.getAddNewCardText(),
            isAvailableForAr = false,
            isDisable = card.disable,
            channel = card,
            isInvalidCard = isInvalidCard(card),
            autoReload = card.autoReload
        )
    }

    /**
     * The row text is the card number masked from the channel's description. Whether the card is
     * available for auto reload is decided by BankCardUtils.
     */
    private fun createSaveCardModel(card: FundChannels): BankCardDetails {
        return BankCardDetails(
            itemType = 1,
            cardLogo = card.getCardIconRes(),
            content = card.getMaskCardNum(card.description),
            isAvailableForAr = bankCardUtils.isCardAvailableForAutoReload(card),
            isDisable = card.disable,
            channel = card,
            isInvalidCard = isInvalidCard(card),
            autoReload = card.autoReload
        )
    }

    /**
     * Opens the bind-card page with the add-card and AutoReload arguments; this presenter does not
     * handle the page's result.
     */
    override fun displayAddNewCardPage(activity: AutoReloadBankCardListActivity) {
        PPUEnterHelper.openBindCardPage(
            activity,
            "add-card",
            "AutoReload"
        )
    }

    // Cards disabled with this code are flagged as invalid
    private fun isInvalidCard(cardDetails: FundChannels): Boolean {
        // An exact string match against one fixed disable code, so any other code, or a null one,
        // returns false.
        return cardDetails.disableCode == "AE13112168000964"
    }
}
