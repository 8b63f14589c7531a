/*
 * Acts as both host and configuration for the contact picker. onCreate stores the SendVoucher
 * extra in the shared view model's state and, on first creation only, places SyncContactFragment
 * in the nav host. The ISelectContactView members turn off favourites, balance, banner and the
 * recent see-all link, supply the empty-list texts and image, and take recents from the view
 * model. Confirming a receiver replaces the picker with SendVoucherFragment on the back stack, so
 * back returns to the picker.
 */
package my.com.dorrevia.funding.transfer

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.bridge.SEND_VOUCHER
import my.com.dorrevia.funding.databinding.ActivitySyncContactBinding
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment
import my.com.dorrevia.funding.transfer.fragment.SyncContactFragment
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.i18n.TransferKey
import my.com.dorrevia.funding.transfers.p2p.contract.ISelectContactView
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.toRecentTransferUserList

/**
 * Send-voucher flow opened by the tngdSendVoucher bridge: it hands the bridge's SendVoucher to the
 * view model its fragments share and starts on the contact page, whose picker (TransferWalletFragment)
 * takes this screen's ISelectContactView answers: the voucher's recent receivers, and a confirmed
 * receiver opens SendVoucherFragment.
 */
@AndroidEntryPoint
class SyncContactActivity : Hilt_SyncContactActivity(), ISelectContactView {

    /**
     * lateinit because inflating needs layoutInflater. It is set at the start of onCreate and must
     * not be read before that.
     */
    lateinit var binding: ActivitySyncContactBinding

    private val viewModel: SyncContactActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySyncContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        viewModel.state.value = intent.getParcelableExtra(SEND_VOUCHER)
        // After recreation the fragment manager restores the current fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.navHostFragment.id, SyncContactFragment())
                .commit()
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
     * A null recent list becomes an empty one, so the picker gets a list either way.
     */
    override suspend fun loadRecentContact(): List<RecentTransferUser> =
        viewModel.getRecentList()?.toRecentTransferUserList().orEmpty()

    override fun onConfirmSelect(fragment: Fragment, receiverInfo: ReceiverInfo) {
        supportFragmentManager.beginTransaction()
            .replace(binding.navHostFragment.id, SendVoucherFragment().apply {
                // The receiver's user id, name and number go in as arguments, which are kept when
                // the fragment is recreated.
                arguments = bundleOf(
                    SendVoucherFragment.RECEIVE_USER_ID to receiverInfo.tnguserId,
                    SendVoucherFragment.RECEIVE_NAME to receiverInfo.receiverName,
                    SendVoucherFragment.RECEIVE_NUMBER to receiverInfo.receiverNumber
                )
            })
            .addToBackStack(null)
            .commit()
    }

    /**
     * Always true, with no check of the mobile number here.
     */
    override fun verifyUserBeforeNameEnquiry(mobile: String): Boolean = true
}
