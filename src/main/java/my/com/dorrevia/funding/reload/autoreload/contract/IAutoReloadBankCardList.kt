/*
 * MVP contract for the auto-reload bank-card list. The presenter loads the cards and passes them
 * to the view through refreshList, and deleteCard suspends and returns whether the delete
 * succeeded. The view also shows the card count and max-card state, errors and limits.
 */
package my.com.dorrevia.funding.reload.autoreload.contract

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadBankCardListActivity

interface IAutoReloadBankCardList {
    interface View : IBase.View {
        fun refreshList(cardList: ArrayList<MultiItemEntity>)
        fun toastErrorMessage(error: String)
        fun initMaxCardAddedView(size: Int, isMaxBankCard: Boolean)
        fun showDeleteCardFailed()
        fun onLimit(isClosePage: Boolean)
    }

    interface Presenter : IBase.Presenter<View> {
        fun displayAddNewCardPage(activity: AutoReloadBankCardListActivity)
        fun getBankCardList()
        suspend fun deleteCard(channelsBean: FundChannels): Boolean
    }
}
