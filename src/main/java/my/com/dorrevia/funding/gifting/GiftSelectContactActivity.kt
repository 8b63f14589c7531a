/*
 * Hilt sets the injected fields before onCreate's body runs, so every callback below can use them.
 * onCreate inflates the page and adds the contact picker only on a fresh start. The remaining
 * overrides answer the picker: the empty-state image and texts, four feature switches all set to
 * false, where the recent list comes from, whether a typed number may go on to name lookup, and
 * what happens to the chosen receiver.
 */
package my.com.dorrevia.funding.gifting

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityGiftSelectContactActivityBinding
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftArgument
import my.com.dorrevia.funding.gifting.purchase.startConfirmGiftActivity
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.i18n.TransferKey
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment
import my.com.dorrevia.funding.transfers.p2p.contract.ISelectContactView
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.toRecentTransferUserList
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage

/**
 * Picks the receiver of a gift when the purchase started without one; opened by
 * startGiftSelectContactActivity with the ConfirmAndPayGiftArgument under EXTRA_ARGS. Its contact
 * picker (TransferWalletFragment) takes this screen's ISelectContactView answers: the gift's recent
 * receivers, no sending to oneself, and a confirmed receiver goes on to the confirm-and-pay page.
 */
@AndroidEntryPoint
class GiftSelectContactActivity : Hilt_GiftSelectContactActivity(), ISelectContactView {

    companion object {
        /**
         * Extra key written by startGiftSelectContactActivity and read back in onConfirmSelect.
         */
        const val EXTRA_ARGS = "confirm_and_pay_gift_args"
    }

    @Inject
    lateinit var loginStorage: ILoginStorage

    @Inject
    lateinit var repository: P2pGiftingRepository

    @Inject
    lateinit var storage: IMobileInfoStorage

    lateinit var binding: FundActivityGiftSelectContactActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityGiftSelectContactActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setOnLeftClick { finish() }
        // After a recreate, the fragment manager restores the picker itself, and replacing it
        // again would swap in a new instance.
        if (savedInstanceState == null) {
            val picker = TransferWalletFragment()
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, picker).commit()
            // commit() only schedules the transaction, so this flag is set before the picker is
            // attached.
            picker.canLoad = true
        }
    }

    override fun emptyListImageResource(): Int = R.drawable.fund_transfer_sync_contact

    override fun emptyListMsg(): String =
        translate("transfer.sync.contacts.content", R.string.fund_transfer_sync_contact_to_transfer)

    override fun emptyListTitle(): String = translate(TransferKey.SYNC_CONTACT_TITLE, R.string.transfer_sync_contact)

    override val isLoadFavouriteContact: Boolean get() = false

    override val isShowBalance: Boolean get() = false

    override val isShowBannerAndCdp: Boolean get() = false

    override val isShowRecentSeeAllCta: Boolean get() = false

    /**
     * The request carries the session and login ids, and the two string arguments are passed as
     * they stand. A null user list and an RpcApiException both give an empty list, so the picker
     * gets no recent contacts instead of an error. Other exceptions are not caught here.
     */
    override suspend fun loadRecentContact(): List<RecentTransferUser> = try {
        repository.recentContactList(
            ApCommonRecentContactRequest(loginStorage.getSessionId(), loginStorage.getLoginId(), "10", "30")
        ).userList?.toRecentTransferUserList().orEmpty()
    } catch (e: RpcApiException) {
        emptyList()
    }

    override fun onConfirmSelect(fragment: Fragment, receiverInfo: ReceiverInfo) {
        // Without the carried argument there is nothing to confirm, so the pick is ignored and the
        // page stays open.
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<ConfirmAndPayGiftArgument>(EXTRA_ARGS) ?: return
        // Fills in the receiver that the purchase started without, then passes the same argument
        // on.
        args.selectGiftCardArgs.receiverInfo = receiverInfo
        startConfirmGiftActivity(this, args)
        // Finishing keeps the picker out of the back stack once the confirm page is open.
        finish()
    }

    /** A gift can't go to the sender's own number: that one is refused before its name is looked up. */
    override fun verifyUserBeforeNameEnquiry(mobile: String): Boolean {
        // The typed number is compared by its digits only. It is refused if it equals the stored
        // full number's digits, or if it equals the stored short number once leading zeros are
        // trimmed from both. For example, "+60 12-345 6789" gives "60123456789", which matches a
        // stored "+60123456789". "012-345 6789" gives "0123456789", which trims to "123456789" and
        // matches a stored "123456789".
        val digits = mobile.filter { it.isDigit() }
        if (digits == storage.queryFullMobileNumber().filter { it.isDigit() }
            || digits.trimStart('0') == storage.queryMobileNumber().trimStart('0')) {
            // The dialog tells the user why; returning false stops the name lookup.
            GiftCanNotSendToSelfDialog().show(supportFragmentManager, GiftCanNotSendToSelfDialog::class.java.simpleName)
            return false
        }
        return true
    }
}
