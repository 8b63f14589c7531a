/*
 * Shows a fixed service-unavailable screen on the transfer receive page. Once its view exists, it
 * fills the image-tips view with the title and content from MoneyPacketServiceUnavailableI18n and
 * a common eligibility image.
 */
package my.com.dorrevia.funding.moneypacket.common.ui

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentServiceUnavailableBinding
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketServiceUnavailableI18n
import my.com.dorrevia.funding.transfers.ITransferReceiveFragment
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n

class ServiceUnavailableFragment :
    BaseFragment(R.layout.fund_fragment_service_unavailable),
    ITransferReceiveFragment {

    private val i18n: ICommonImageTipsDialogI18n = MoneyPacketServiceUnavailableI18n()

    private val binding by viewBinding(FundFragmentServiceUnavailableBinding::bind)

    /**
     * The i18n parameter shadows the field of the same name here, so the title comes from the
     * TransferMainPageI18n that is passed in.
     */
    override fun getNavigationTitle(i18n: TransferMainPageI18n) = i18n.moneyPacketNavTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in onViewCreated because the viewBinding delegate needs the fragment's view.
        // The texts are translated at this call, so they use the language active at that moment.
        binding.imageTipsView.setUp(
            i18n.title,
            i18n.content,
            my.com.dorrevia.common.R.drawable.common_img_eligibility,
        )
    }
}
