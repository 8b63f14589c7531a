/*
 * Shows a full-screen, frameless dialog that previews a money packet: its amount, a split
 * description, a sender label, the merchant name and the wishes. newInstance puts a
 * PreviewPacketResultModel in the arguments, onCreate reads it back, and onViewCreated fills the
 * views from it. Each of the two buttons dismisses the dialog and then posts a
 * PreviewPacketResultEvent to the parent fragment manager under PREVIEW_PACKET_RESULT_REQUEST_KEY.
 * The parent must listen on that key to react.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogMmpDetailCreatedBinding
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n

private const val ARGS_DATA = "ARGS_DATA"

/**
 * Request key that parents listen on; public so they can register for it.
 */
const val PREVIEW_PACKET_RESULT_REQUEST_KEY = "PREVIEW_PACKET_RESULT_REQUEST_KEY"

/**
 * Bundle key that holds the PreviewPacketResultEvent inside the result.
 */
const val PREVIEW_PACKET_RESULT_EVENT = "PREVIEW_PACKET_RESULT_EVENT"

class MmpPreviewPacketDialogFragment : BaseDialogFragment(R.layout.fund_dialog_mmp_detail_created) {

    /**
     * Set in onCreate before onViewCreated reads it; any access before onCreate throws.
     */
    private lateinit var mData: PreviewPacketResultModel

    private val binding by viewBinding(FundDialogMmpDetailCreatedBinding::bind)

    private val i18n = MmpDetailI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
        val bundle = requireArguments()
        // Android 13 and later use the typed getParcelable, and older versions use the untyped
        // call with a safe cast. In both cases, a missing or wrong-typed argument makes !! throw,
        // so the dialog must be created through newInstance.
        mData = if (isAtLeastTiramisu()) {
            bundle.getParcelable(ARGS_DATA, PreviewPacketResultModel::class.java)
        } else {
            bundle.getParcelable<Parcelable>(ARGS_DATA) as? PreviewPacketResultModel
        }!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
        // Clears the window's default background so that only the layout itself is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showPacket()
    }

    /**
     * The event is the only entry in the result bundle, stored under PREVIEW_PACKET_RESULT_EVENT.
     */
    private fun notifyEvent(event: PreviewPacketResultEvent) {
        parentFragmentManager.setFragmentResult(
            PREVIEW_PACKET_RESULT_REQUEST_KEY,
            bundleOf(PREVIEW_PACKET_RESULT_EVENT to event),
        )
    }

    private fun showPacket() {
        // The model stores cents, so the value is converted to dollars before it is formatted for
        // display.
        val amountStr = TngMoneyUtils.convertCentToDollar(mData.moneyAmountInCent)
            .let { TngMoneyUtils.formatDisplay(it, true) }

        // 红包金额
        binding.tvRm.text = TNGLangPlaceHolderBuilder(amountStr)
            .build(i18n.amountI18n)

        // 随机或平分
        binding.tvRandomOrEquals.text = i18n.getMmpDetailPacketPreviewDesc(mData.packetAmount)

        // 红包来自
        binding.tvFrom.text = i18n.mmpDetailPacketPreviewFrom

        // 商户名
        binding.tvName.text = mData.merchantName

        // 祝语
        binding.fontTextWish.text = mData.wishes

        // close
        binding.ivClosePacket.onThrottleClick {
            // Allowing state loss keeps a late tap from throwing after the state is saved; the
            // result is posted afterwards.
            dismissAllowingStateLoss()
            notifyEvent(PreviewPacketResultEvent.DismissClick)
        }

        // Preview Poster
        binding.btPreviewPoster.text = i18n.mmpDetailPacketPreviewCta
        binding.btPreviewPoster.onThrottleClick {
            dismissAllowingStateLoss()
            notifyEvent(PreviewPacketResultEvent.PreviewClick)
        }
    }

    companion object {
        /**
         * This is the only path here that stores the arguments onCreate needs.
         */
        fun newInstance(data: PreviewPacketResultModel): MmpPreviewPacketDialogFragment =
            MmpPreviewPacketDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_DATA, data)
                }
            }
    }
}
