package my.com.dorrevia.funding.transfers.pages.receive.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.duitnowP2PSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundFragmentReceiveBinding
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.funding.transfers.ITransferReceiveFragment
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfig
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfigFactory
import my.com.dorrevia.promo.ui.showCustomToast

/** QR side in dp, as drawn on the page and in the saved image. */
private const val QR_SIZE_DP = 200

/** Size in dp of the saved share card, the same as the DuitNow share image's. */
private const val SHARE_WIDTH_DP = 375
private const val SHARE_HEIGHT_DP = 580

/**
 * The Receive tab of the transfer screen: the user's receive QR (the DuitNow QR when DuitNow P2P
 * is on, the wallet QR otherwise) with their name, and a button saving it to the album.
 */
@AndroidEntryPoint
class ReceiveFragment : Hilt_ReceiveFragment(), ITransferReceiveFragment {

    @Inject
    @JvmField
    var i18n: FundReceiveI18n? = null

    private var binding: FundFragmentReceiveBinding? = null
    private val viewModel: ReceiveViewModel by viewModels()
    private val duitnowFlag = duitnowP2PSwitch()
    private var pageVisible = false

    /**
     * An error that arrives while the tab is not shown waits here until it is.
     */
    private var pendingError: String? = null

    /** The amount the amount sheet gave, shown with the code made for it. */
    private var receiveAmount = ""

    fun getI18n(): FundReceiveI18n = i18n!!

    override fun getNavigationTitle(i18n: TransferMainPageI18n): String = i18n.receiveNavTitle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FundFragmentReceiveBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.fundP2PLayout.visibility = if (duitnowFlag) View.GONE else View.VISIBLE
        binding.fundDuitNowShareLayout.root.visibility = if (duitnowFlag) View.VISIBLE else View.GONE
        binding.recevieQrtext.text = getI18n().scanSendOver()
        binding.layoutShare.recevieQrtextQr.text = getI18n().scanSendOver()
        ViewUtils.onThrottleClick(binding.textViewDownload) { saveQr() }
        ViewUtils.onThrottleClick(binding.fundDuitNowShareLayout.fundDuitNowQrDownload) { saveQr() }
        ViewUtils.onThrottleClick(binding.fundDuitNowShareLayout.fundDutiReceiveAmountCTa) { showAmountSheet() }
        observeViewModel(binding)
        viewModel.loadQrShareStatus()
        val size = TngDensityUtil.dp2px(QR_SIZE_DP)
        viewModel.loadQrImage(size, size, duitnowFlag)
        viewModel.loadReceiveBannerStatus()
    }

    private fun observeViewModel(binding: FundFragmentReceiveBinding) {
        viewModel.isLoading.observe(viewLifecycleOwner, ReceiveFragmentObserver { showLoading(it == true) })
        viewModel.name.observe(viewLifecycleOwner, ReceiveFragmentObserver {
            val name = it as String?
            binding.textViewNameReceive.text = name
            binding.fundDuitNowShareLayout.fundReceiveName.text = name
        })
        viewModel.qrImage.observe(viewLifecycleOwner, ReceiveFragmentObserver {
            binding.collectQrcode.setImageBitmap(it as Bitmap?)
        })
        viewModel.duitnowQrImage.observe(viewLifecycleOwner, ReceiveFragmentObserver {
            binding.fundDuitNowShareLayout.fundDuitNowErrorView.visibility = View.GONE
            binding.fundDuitNowShareLayout.fundDuitnowQr.setImageBitmap(it as Bitmap?)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showError(it) }
        }
        viewModel.toastErrorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showUIKitToast(it, false) }
        }
        viewModel.p2pMerchantAmcs.observe(viewLifecycleOwner, ReceiveFragmentObserver {
            binding.linearlayoutMerchant.root.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.bizTraderAmcs.observe(viewLifecycleOwner, ReceiveFragmentObserver {
            binding.ivBizTrader.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.obseverBannerConfig(viewLifecycleOwner) { config -> showBanner(binding, config) }
        viewModel.dynmicDuitNowQR.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { seed ->
                provider(ITransferNavigator::class.java)
                    .navigateToDynamicDetailActivity(requireActivity(), receiveAmount, viewModel.name.value, seed)
            }
        }
        viewModel.dynmicQrError.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.takeIf { it.isNotEmpty() }?.let { showUIKitToast(it, false) }
        }
    }

    /**
     * "Receive amount": the amount sheet, then the code for that amount (ReceiveViewModel), which
     * opens on the amount-code page.
     */
    private fun showAmountSheet() {
        provider(ITransferNavigator::class.java).showInputMoneyBottomSheet(childFragmentManager, viewLifecycleOwner) { amount ->
            receiveAmount = amount
            viewModel.querySeedByAmount(amount)
        }
    }

    /**
     * The seller banner takes the biz trader image's place; a tap runs the banner's own action or
     * opens its URL.
     */
    private fun showBanner(binding: FundFragmentReceiveBinding, config: ReceiveBannerConfig?) {
        if (config == null) {
            return
        }
        binding.ivBizTrader.visibility = View.VISIBLE
        Glide.with(binding.ivBizTrader).load(config.getImgUrl())
            .placeholder(config.defalutImgRes).into(binding.ivBizTrader)
        ViewUtils.onThrottleClick(binding.ivBizTrader) {
            val activity = activity ?: return@onThrottleClick
            config.clickAction?.invoke(activity)
                ?: ReceiveBannerConfigFactory.checkAndOpenUrl(activity, config.url)
        }
    }

    /**
     * The DuitNow QR shows its error panel; the wallet QR page shows the message as a toast.
     */
    private fun showError(message: String) {
        val binding = binding ?: return
        if (duitnowFlag) {
            binding.fundDuitNowShareLayout.fundDuitNowErrorView.visibility = View.VISIBLE
            binding.fundDuitNowShareLayout.fundDuitnowErrorContent.text = message
            return
        }
        if (pageVisible) {
            showToast(message)
        } else {
            pendingError = message
        }
    }

    override fun setPageVisible(isVisible: Boolean) {
        pageVisible = isVisible
        if (isVisible) {
            pendingError?.let { showToast(it) }
            pendingError = null
        }
    }

    private fun saveQr() {
        val qrUrl = viewModel.shareQrUrl
        if (qrUrl.isEmpty()) {
            return
        }
        showLoading(true)
        // The wallet image is drawn from the page's share card, so the save starts on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            saveQrImage(duitnowFlag, qrUrl)
        }
    }

    /**
     * The wallet QR as saved: the page's share card (QR and name) drawn to a bitmap.
     */
    fun createShareQrImage(qrUrl: String): Bitmap {
        val share = binding!!.layoutShare
        val size = TngDensityUtil.dp2px(QR_SIZE_DP)
        share.imageQrShare.setImageBitmap(
            BitmapUtils.createLogoWithQrCodeImageBitmap(size, size, qrUrl, null)
        )
        share.textViewName.text = viewModel.name.value
        return BitmapUtils.createBitmapFromView(share.root, SHARE_WIDTH_DP, SHARE_HEIGHT_DP)
    }

    /**
     * The DuitNow QR as saved: the national DuitNow share card with the user's name.
     */
    fun createShareQrImageForDuitnow(qrUrl: String): Bitmap =
        BitmapUtils.createShareQrImage(requireContext(), qrUrl, viewModel.name.value)

    fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    fun showUIKitToast(text: String, success: Boolean) {
        val context = context ?: return
        showCustomToast(
            context,
            text,
            if (success) my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_check_green
            else my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_fail
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
