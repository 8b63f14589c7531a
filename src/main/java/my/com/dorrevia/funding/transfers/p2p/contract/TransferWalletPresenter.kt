/*
 * Presenter side of the transfer wallet screen, attached to a TransferWalletView, which loads
 * contacts and verifies a user by phone number.
 */
package my.com.dorrevia.funding.transfers.p2p.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.transfers.p2p.LoadContactParam
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

interface TransferWalletPresenter : IBase.Presenter<TransferWalletView> {

    /**
     * A suspend function such as ISelectContactView.loadRecentContact matches the loadRecent type.
     */
    fun loadContacts(
        param: LoadContactParam,
        isLoadFavourite: Boolean,
        loadRecent: suspend () -> List<RecentTransferUser>
    )

    fun transferVerifyUser(
        phoneNumber: String,
        contactTransferBean: TransferContactSelectionBean?
    )

}
