/*
 * Shows the same maintenance notice as a full page, hosted among the transfer screens through
 * ITransferReceiveFragment. The fragment inflates the service-unavailable layout. Once the view
 * exists, it hands the maintenance title, message and shared image to the image-tips view.
 */
package my.com.dorrevia.funding.gifting.contigency

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentServiceUnavailableBinding
import my.com.dorrevia.funding.transfers.ITransferReceiveFragment
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n

class GiftMaintenanceFragment : BaseFragment(R.layout.fund_fragment_service_unavailable),
    ITransferReceiveFragment {
    private val i18n: ICommonImageTipsDialogI18n = MaintenanceInProgressI18n()
    /**
     * Bound from the fragment's view, so it can only be read after the view is created, as in
     * onViewCreated.
     */
    private val binding by viewBinding(FundFragmentServiceUnavailableBinding::bind)

    /**
     * Takes the gifting title from the transfer page texts passed in, not from the maintenance
     * texts, so the tab keeps its gifting name.
     */
    override fun getNavigationTitle(i18n: TransferMainPageI18n): String {
        return i18n.giftingNavTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the dialog, this passes no button text.
        binding.imageTipsView.setUp(
            i18n.title,
            i18n.content,
            my.com.dorrevia.common.R.drawable.maintenance_visual
        )
    }
}
