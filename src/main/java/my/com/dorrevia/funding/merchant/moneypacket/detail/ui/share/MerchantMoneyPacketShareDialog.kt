/*
 * Shows a full-screen dialog that draws a merchant money packet poster and lets the user share it,
 * save it to the photo album or close the dialog. On view creation it reads the share info held by
 * the activity-scoped MmpDetailViewModel, dismisses itself if that info is absent, and otherwise
 * builds the poster bitmap in a coroutine tied to the view lifecycle. The bitmap is stored in
 * posterBitmap, which the share and download handlers both read and which is recycled when the
 * view is destroyed. Closing reports an event to the parent fragment manager as a fragment result
 * before dismissing.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.share

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import my.com.dorrevia.common.dialogs.showAccessPhotoLibraryDialog
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.DialogMerchantMoneyPacketShareBinding
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpHuntAmcsCenter
import my.com.dorrevia.funding.merchant.moneypacket.detail.tracker.MmpDetailShareDialogTracker
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel

@StabilityInferred(parameters = 0)
class MerchantMoneyPacketShareDialog : BaseDialogFragment(R.layout.dialog_merchant_money_packet_share),
    View.OnClickListener {
    private val binding by FragmentViewBinding(DialogMerchantMoneyPacketShareBinding::class.java, this)

    private val viewModel: MmpDetailViewModel by activityViewModels()
    private var isPosterBottomBackgroundContingency = false
    /**
     * Stays null until the coroutine finishes generating the poster, so share and download taps
     * made before then do nothing.
     */
    private var posterBitmap: Bitmap? = null
    private val mmpShareI18n = MMPShareI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-frame style with the full-screen theme makes the dialog fill the screen.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the layout's own drawing visible; if the
        // dialog is null, the safe calls skip this step.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycling frees the pixel memory, and nulling the field keeps the handlers from reaching
        // a recycled bitmap.
        posterBitmap?.recycle()
        posterBitmap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()

        // This flag is read once per view creation and passed to the poster creator.
        isPosterBottomBackgroundContingency = MmpHuntAmcsCenter.getPosterBottomBackgroundContingency()

        // The value is read once and not observed, so later changes to the share info do not
        // redraw the poster.
        val data = viewModel.shareInfo.value

        if (data == null) {
            dismiss()
            return
        }

        activity?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Null merchant name and address become empty strings, and a missing minSpend is
                // formatted as 0 cents.
                val bitmapCreator =
                    CreateMerchantMoneyPacketShare(
                        it,
                        mmpShareI18n,
                        data.merchantName.orEmpty(),
                        data.fullFormattedAddress.orEmpty(),
                        TngMoneyUtils.formatDisplay(TngAmount.cent(data.minSpend?.cent?.toInt() ?: 0).toString(), true),
                        data.claimLimit,
                        isPosterBottomBackgroundContingency
                    )
                // generateImage runs inside the launched coroutine, and the image view is set only
                // after it returns.
                posterBitmap = bitmapCreator.generateImage()
                binding.imgShare.setImageBitmap(posterBitmap)
            }
        }

        binding.tvShareBtn.text = mmpShareI18n.shareCTA
        binding.tvDown.text = mmpShareI18n.downloadCTA

        binding.apply {
            // All three views send their clicks through onThrottleClick to onClick below.
            arrayOf(tvDown, close, tvShareBtn).forEach { it.onThrottleClick(this@MerchantMoneyPacketShareDialog) }
        }
    }

    /**
     * Dispatches by view id; the tracker calls run only when the fragment has an activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_Down -> {
                activity?.let {
                    downloadQrClick(it)
                    MmpDetailShareDialogTracker.trackDownloadButton(this)
                }
            }
            R.id.close -> {
                // notifyEvent also dismisses the dialog after posting the result.
                notifyEvent("SHARE_DIALOG_CLOSE")
            }
            R.id.tv_share_btn -> {
                activity?.let {
                    sharePoster(it)
                    MmpDetailShareDialogTracker.trackShareButton(this)
                }
            }
            else -> {}
        }
    }

    private fun sharePoster(activity: Activity){
        posterBitmap?.let {
            ShareUtils.shareImage(activity, it)
        }
    }

    private fun downloadQr(activity: Activity) {
        posterBitmap?.let {
            // save2Album reports success as a Boolean, which picks either the localized success
            // text or the failure string resource for the toast.
            val hint: String = if (BitmapUtils.save2Album(it, context = activity)) {
                mmpShareI18n.downloadedToast
            } else {
                getString(R.string.fund_money_packet_qr_download_failed)
            }
            showToast(hint)
        }

    }

    /**
     * 下载二维码
     */
    private fun downloadQrClick(activity: Activity) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Below API level 29 the storage write permission is requested first; on 29 and above the
        // save runs without asking.
        if (Build.VERSION.SDK_INT < 29) {
            RuntimePermissions.compatRequestPermissions(
                activity,
                permissions,
                object : PermissionListener {
                    override fun onAllGranted() {
                        downloadQr(activity)
                    }

                    override fun onDeniedOccur(
                        granted: Array<String>,
                        denied: Array<String>,
                        permanentDenied: Array<String>
                    ) {
                        // The settings dialog appears only when the permanently denied array
                        // matches the requested one exactly, meaning the single permission was
                        // permanently denied; an ordinary denial does nothing.
                        if (permissions.contentEquals(permanentDenied)) initPermissionDeniedError()
                    }
                })
        } else
            downloadQr(activity)
    }

    /**
     * 权限未通过时dialog
     */
    private fun initPermissionDeniedError() {
        showAccessPhotoLibraryDialog(activity)
    }

    private fun notifyEvent(event: String) {
        // A listener registered for the request key receives the event string under the key
        // SHARE_DIALOG_EVENT; the result is set before the dialog dismisses.
        parentFragmentManager.setFragmentResult("SHARE_DIALOG_REQUEST", bundleOf("SHARE_DIALOG_EVENT" to event))
        dismiss()
    }

    private fun showToast(text: String?) {
        // requireContext throws if the fragment is detached when the toast is shown.
        Toasty.normal(requireContext(), text, null, Toast.LENGTH_SHORT, false)
            .show()
    }
}
