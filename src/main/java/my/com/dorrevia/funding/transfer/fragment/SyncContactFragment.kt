/*
 * Hosts a TransferWalletFragment as a child fragment under a fixed "Send Voucher" title, and the
 * back action closes the whole activity.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.fragment.BaseFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentSyncContactBinding
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment

class SyncContactFragment : BaseFragment() {
    private val viewBinding by FragmentViewBinding(FragmentSyncContactBinding::class.java, this)

    /**
     * Returns the bound root, so the layout comes from FragmentSyncContactBinding rather than from
     * the inflater.
     */
    override fun getLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.commonTitleView.setTitleVisible("Send Voucher")
        viewBinding.commonTitleView.setOnLeftClick {
            activity?.finish()
        }
        val transferFragment = TransferWalletFragment()
        // Each onViewCreated creates a new child and replaces whatever sits in fragment_container,
        // so a recreated view gets a fresh instance.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container,transferFragment).commit()
        // commit() only schedules the transaction, so this flag is set before the child's
        // lifecycle callbacks run.
        transferFragment.canLoad = true
    }

}
