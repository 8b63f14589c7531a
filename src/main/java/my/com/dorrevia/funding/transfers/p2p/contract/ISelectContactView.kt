/*
 * Contract a contact-selection screen implements. It configures the empty-list state and which
 * sections and balance appear. It also supplies recent contacts, checks a mobile number before
 * name enquiry and handles the confirmed receiver.
 */
package my.com.dorrevia.funding.transfers.p2p.contract

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser

interface ISelectContactView {

    @DrawableRes
    fun emptyListImageResource(): Int

    fun emptyListMsg(): String

    fun emptyListTitle(): String

    val isLoadFavouriteContact: Boolean

    val isShowBalance: Boolean

    val isShowBannerAndCdp: Boolean

    val isShowRecentSeeAllCta: Boolean

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun loadRecentContact(): List<RecentTransferUser>

    fun onConfirmSelect(fragment: Fragment, receiverInfo: ReceiverInfo)

    fun verifyUserBeforeNameEnquiry(mobile: String): Boolean
}
