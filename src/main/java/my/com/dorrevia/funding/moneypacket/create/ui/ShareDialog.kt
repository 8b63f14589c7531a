/*
 * Shows a full-screen, transparent-backed dialog that displays a QR code for a URL passed in
 * through the fragment arguments, and lets the user close it, share it or save it to the photo
 * album. onViewCreated reads the drawUiWithCanvasContingency flag once into isShareUiContingency
 * and stores the URL in qrUrl. Both values later decide which bitmap downloadQr and shareQr
 * produce. When the flag is set, the image is a snapshot of the on-screen layoutQr view; otherwise
 * CreateShareMoneyPacketImage draws it from i18n and qrUrl. On Android versions below Q, saving
 * first asks for WRITE_EXTERNAL_STORAGE.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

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
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.drawUiWithCanvasContingency
import my.com.dorrevia.common.dialogs.showAccessPhotoLibraryDialog
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.BitmapUtils.createBitmapFromView
import my.com.dorrevia.common.util.BitmapUtils.save2Album
import my.com.dorrevia.common.util.ShareUtils.shareImage
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogShareBinding
import my.com.dorrevia.funding.moneypacket.create.data.args.ShareDialogArgs
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.ShareDialogI18n

/**
 * 红包码 分享弹窗
 */
class ShareDialog : BaseDialogFragment(R.layout.fund_dialog_share), View.OnClickListener {
    private lateinit var navi: NavController
    private val binding: FundDialogShareBinding by FragmentViewBinding(FundDialogShareBinding::class.java, this)
    private val i18n = ShareDialogI18n()
    /**
     * Read once in onViewCreated; when true, the in-layout share card is filled and captured as
     * the share image instead of drawing a separate image.
     */
    private var isShareUiContingency: Boolean = false
    /**
     * Set from the arguments in onViewCreated and read later by createShareImage when the flag is
     * off.
     */
    private var qrUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen
        // no-frame look to take effect.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 设置背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
        navi = findNavController()
        // Copied here so the view setup below and later share or download clicks all use the same
        // value.
        isShareUiContingency = drawUiWithCanvasContingency
        // A missing argument, or one of another type, gives null, so the QR images stay empty and
        // qrUrl keeps its initial value.
        val args = arguments?.get(KEY_SHARE_DIALOG) as? ShareDialogArgs
        args?.let {
            // 设置qr code
            val bitmap = BitmapUtils.generateQrBitmap(
                it.url,
                TngDensityUtil.dp2px(250),
                TngDensityUtil.dp2px(250)
            )
            // QR generation can return null; in that case neither image view is set, but qrUrl is
            // still stored below.
            bitmap?.let {
                binding.moneyQrcode.setImageBitmap(bitmap)
                // This second image sits inside layoutQr, the view that is captured for sharing
                // and saving in this mode.
                if (isShareUiContingency) {
                    binding.imageQrShare.setImageBitmap(bitmap)
                }
            }
            qrUrl = it.url
        }
        // 设置本地化文案
        binding.tvDown.text = i18n.downloadButtonText
        binding.tvShareBtn.text = i18n.shareButtonText
        // These card texts are needed only when the card itself is what gets captured.
        if (isShareUiContingency) {
            binding.recevieQrtextQr1.text = i18n.desc1
            binding.recevieQrtextQr2.text = i18n.desc2
            binding.recevieQrtextQr3.text = i18n.desc3
            binding.textViewName.text = i18n.title
        }
        // set on click listener
        val onClickView = arrayOf<View>(binding.tvDown, binding.close, binding.tvShareBtn)
        // onThrottleClick sends all three views to onClick below, which tells them apart by view
        // id.
        for (item in onClickView) {
            item.onThrottleClick(
                this
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> {
                navi.navigateUp()
            }
            R.id.tv_share_btn -> {
                activity?.let {
                    shareQr(it)
                }
            }
            R.id.tv_Down -> {
                activity?.let {
                    val activity = it
                    // Below Q, saving to the album needs the storage write permission; from Q on,
                    // downloadQr runs directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        RuntimePermissions.compatRequestPermissions(activity, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) , object : PermissionListener {
                            override fun onAllGranted() {
                                downloadQr(activity)
                            }

                            override fun onDeniedOccur(
                                granted: Array<String>,
                                denied: Array<String>,
                                permanentDenied: Array<String>
                            ) {
                                // The explanation dialog appears only when the system would no
                                // longer show a rationale, for example after the user chose not to
                                // be asked again; other denials show nothing.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                ) {
                                    // 无权限 -> 弹窗提示
                                    initPermissionDeniedError()
                                }
                            }

                        })
                    } else {
                        downloadQr(activity)
                    }

                }
            }
        }

    }

    /**
     * 创建分享图片
     */
    private fun createShareImage(activity: Activity): Bitmap {
        return CreateShareMoneyPacketImage(activity, i18n, qrUrl).generateImage()
    }

    private fun showToast(text: String) {
        Toasty.custom(requireContext(), text, null, Toast.LENGTH_SHORT, false).show()
    }

    private fun downloadQr(activity: Activity) {
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed;
        // the bitmap is chosen the same way as in shareQr.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = if (isShareUiContingency) {
                createBitmapFromView(binding.layoutQr)
            } else {
                createShareImage(activity)
            }
            // The toast depends on whether save2Album reports success; the success text passes a
            // translation key together with the string resource.
            val success = save2Album(bitmap, context = activity)
            val toastText =
                if (success) translate(
                    "money_packet.create.random.qr_code.toast.qr_downloaded",
                    getString(R.string.fund_money_packet_qr_downloaded)
                ) else
                    getString(R.string.fund_money_packet_qr_download_failed)
            showToast(toastText)
        }
    }

    /**
     * 许可拒绝异常
     */
    private fun initPermissionDeniedError() {
        showAccessPhotoLibraryDialog(activity)
    }

    private fun shareQr(activity: Activity) {
        // The bitmap is chosen the same way as in downloadQr, then passed to shareImage with the
        // activity.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = if (isShareUiContingency) {
                createBitmapFromView(binding.layoutQr)
            } else {
                createShareImage(activity)
            }
            shareImage(
                activity, bitmap
            )
        }
    }

}
