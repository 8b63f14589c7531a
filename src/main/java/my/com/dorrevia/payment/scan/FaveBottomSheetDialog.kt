/*
 * Shows a bottom sheet for a decoded QR result and sends the user on from it. The factory stores
 * the QrDecodeRpcResult in the arguments. The primary button opens the redirect URL from its
 * extendInfo and finishes the host Activity. The secondary button hands the result to
 * IScanNavigator as a static code. Both set handledResult, and onDestroy takes the merchant path
 * when neither did.
 */
package my.com.dorrevia.payment.scan

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import my.com.dorrevia.common.aliservice.amcs.isFaveOverlayDismissControlEnabled
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsBottomSheetDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.api.IScanNavigator

/**
 * FaveStatic Code跳转承接页
 */
class FaveBottomSheetDialog : BaseImageTipsBottomSheetDialog() {

    /**
     * Set only after a handler finishes without throwing; onDestroy checks it so the user is not
     * routed twice.
     */
    private var handledResult = false

    /**
     * Read once when the dialog is constructed, so a change to the switch while the dialog is open
     * has no effect on it.
     */
    private val isFaveOverlayDismissControlEnable = isFaveOverlayDismissControlEnabled

    override val imageRes: Int get() {
        return my.com.dorrevia.payment.api.R.drawable.gorewards_fave
    }

    override val i18n: ICommonImageTipsDialogI18n get() {
        return FaveI18n()
    }

    override val tracker: AbsImageTipsDialogTracker? get() {
        return FaveGuidMonitor(this)
    }

    /**
     * dismiss() runs first; openMiniProgram then sets handledResult, so onDestroy does not also
     * call goToMerchant.
     */
    override fun onPrimaryBtnClick() {
        dismiss()
        openMiniProgram()
    }

    override fun onSecondaryBtnClick() {
        super.onSecondaryBtnClick()
        goToMerchant()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setOnShowListener {
                try {
                    // BottomSheetBehavior.from throws if the view has no such behavior, so the
                    // lookup is wrapped and any failure is only logged.
                    val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    // The sheet opens fully expanded rather than collapsed; when the switch is on,
                    // setCancelable(false) stops back presses and outside taps from closing it.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // 弹窗的cancelable由AMCS开关控制
                    dialog.setCancelable(!isFaveOverlayDismissControlEnable)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
        binding.btnSecondary.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF))
    }

    /*打开商家小程序*/
    private fun openMiniProgram() {
        try {
            // A missing or wrongly typed argument gives null: nothing is dispatched, yet the
            // Activity still finishes and handledResult becomes true.
            val serializable = requireArguments().getSerializable(RESPONSE)
            val qrResult = if (serializable is QrDecodeRpcResult) serializable else null
            qrResult?.let {
                URIDispatcherImp.dispatchURI(requireContext() as Activity, qrResult.extendInfo?.get(MP_REDIRECTION_URL))
            }
            (requireContext() as Activity).finish()
            handledResult = true
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /*打开商家承接页进行其他支付方式支付或作为静态码进行再次扫描*/
    private fun goToMerchant() {
        try {
            val serializable = requireArguments().getSerializable(RESPONSE)
            val qrResult = serializable as? QrDecodeRpcResult
            qrResult?.let {
                // If no IScanNavigator is provided, the call is skipped, yet handledResult still
                // becomes true.
                provider(IScanNavigator::class.java)?.handleStaticQrCode(
                    requireContext() as Activity,
                    qrResult,
                    "duitnow"
                )
            }
            handledResult = true
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers closes that bypass both buttons, such as a back press or an outside tap while the
        // dialog is cancelable.
        if (!handledResult) {
            goToMerchant()
        }
    }

    companion object {

        const val CT_EXPOSE_EVENT_NAME = "scanDeeplink"
        const val CT_MODEL_VALUE = "deeplinkRedirect"
        const val CT_PAGE_VIEW_VALUE = "faveMpRedirect"
        const val CT_CLICK_NOW_NAME_VALUE = "2171020133038036"
        const val CT_CLICK_LATER_NAME_VALUE = "faveNoThanks"

        const val MP_REDIRECTION_URL = "mpRedirectionURL"

        internal const val RESPONSE = "response"
        fun createFaveBottomSheetDialog(result: QrDecodeRpcResult): FaveBottomSheetDialog {
            val bundle = Bundle()
            bundle.putSerializable("response", result)
            val faveBottomSheetDialog = FaveBottomSheetDialog()
            faveBottomSheetDialog.arguments = bundle
            return faveBottomSheetDialog
        }
    }
}
